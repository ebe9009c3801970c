package com.elrefen.messenger.ui.component.view.actions

/** Something a screen does when the user asks for it. */
interface ActionCommand {
    fun execute()
}
