package com.elrefen.maintenance.adapter

/** Closes every screen and opens the app's main screen. */
fun interface CloseAllActivitiesAndReturnToMainActionCommand {
    fun execute()
}
