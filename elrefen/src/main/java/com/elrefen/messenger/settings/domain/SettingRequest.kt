package com.elrefen.messenger.settings.domain

/** A setting to fetch, with the timestamp of the value the phone has. */
data class SettingRequest(val key: String, val timestamp: Long)
