package com.elrefen.storage

/** The key of one field of one stored account: the field's key name and the account id. */
class MultiAccountSharedPreferenceKey(override val keyName: String, override val id: String?) : SharedPreferenceKey
