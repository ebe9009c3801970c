package com.elrefen.messenger.ui.component.view.actions

/** Something a tap or a screen runs. */
fun interface ActionCommand {
    fun execute()
}
