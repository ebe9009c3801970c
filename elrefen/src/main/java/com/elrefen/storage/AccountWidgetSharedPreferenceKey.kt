package com.elrefen.storage

/** The preference key of one line's widget info: the key name with the line and counter. */
class AccountWidgetSharedPreferenceKey(override val keyName: String, override val id: String?) : SharedPreferenceKey
