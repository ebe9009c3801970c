package com.elrefen.usersettings.adapter

/** The app's version code, stored with the settings it fetched. */
fun interface GetVersionCode {
    operator fun invoke(): Int
}
