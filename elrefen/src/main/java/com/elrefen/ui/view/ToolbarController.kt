/*
 * Controller a toolbar view receives, able to hide its back control.
 */
package com.elrefen.ui.view

interface ToolbarController {
    fun hideBack()
}
