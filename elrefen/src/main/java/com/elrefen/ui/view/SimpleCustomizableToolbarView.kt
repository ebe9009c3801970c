/*
 * Contract for a view that takes a toolbar controller and vetoes back presses.
 */
package com.elrefen.ui.view

interface SimpleCustomizableToolbarView {
    fun set(controller: ToolbarController)
    fun onBackShouldProceed(): Boolean
}
