/*
 * Screen operations for the loading, page and reload states, and for updates to the toolbar and
 * debug info.
 */
package com.elrefen.web

interface WebNavigationView {
    fun showLoading()
    fun showPage()
    fun showReload()
    fun showReloadNoConnectivity()
    fun updateToolbar(toolbarState: ToolbarState)
    fun updateDebugInfo(webState: WebState)
}
