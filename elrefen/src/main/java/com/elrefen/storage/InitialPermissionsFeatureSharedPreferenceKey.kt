package com.elrefen.storage

/** The key of one group of start-up permissions: the feature's key name and the group's id. */
class InitialPermissionsFeatureSharedPreferenceKey(override val keyName: String, override val id: String?) : SharedPreferenceKey
