package com.elrefen.messenger.settings.domain

/** What one sync did: the settings it fetched and sent, by key, and the keys the backend lacked. */
class SettingsSyncEvent(
    val retrievedItems: Map<String, SettingData>,
    val sentItems: Map<String, SettingData>,
    val notReceivedItems: Set<String>
)
