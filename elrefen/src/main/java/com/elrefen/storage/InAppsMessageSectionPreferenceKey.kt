package com.elrefen.storage

/** The key of the pending in-app message of one section: the messages' key name and the section. */
class InAppsMessageSectionPreferenceKey(override val keyName: String, override val id: String?) : SharedPreferenceKey
