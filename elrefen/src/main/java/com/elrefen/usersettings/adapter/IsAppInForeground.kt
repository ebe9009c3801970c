package com.elrefen.usersettings.adapter

/** Whether the app is on screen now. */
fun interface IsAppInForeground {
    operator fun invoke(): Boolean
}
