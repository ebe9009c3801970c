package com.elrefen.messenger.ui.component.view.actions

/** Something the user asked for, ready to run. */
fun interface ActionCommand {
    fun execute()
}
