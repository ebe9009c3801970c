package com.elrefen.storage

/** The preference key of one home-screen widget's kind: the key name with the widget's id. */
class NativeWidgetSharedPreferenceKey(override val keyName: String, override val id: String?) : SharedPreferenceKey
