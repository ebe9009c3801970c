/*
 * Either pull-to-refresh with its callback, which enables refresh, or disabled.
 */
package com.elrefen.web.ui

sealed class WebRefreshBehaviour(val refreshIsEnabled: Boolean) {

    data class PullToRefresh(val onRefresh: () -> Unit): WebRefreshBehaviour(true)
    object Disabled: WebRefreshBehaviour(false)
}
