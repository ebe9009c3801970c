package com.elrefen.messenger.ui.component.view.actions

/** One thing the user asked for, built ahead and run on tap. */
interface ActionCommand {
    fun execute()
}
