package com.elrefen.usersettings.domain

/** The user's settings tree: its root setting's key and every setting by key. */
data class UserSettings(
    val root: String?,
    val userSettings: Map<String, Setting>
)
