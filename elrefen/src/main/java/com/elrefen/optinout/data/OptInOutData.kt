package com.elrefen.optinout.data

import android.content.SharedPreferences
import com.elrefen.optinout.ManagedSdkId

/** The user's answer for each SDK; an SDK never switched counts as accepted. */
open class OptInOutStorage(private val preferences: SharedPreferences) {
    open fun isAccepted(key: String): Boolean = preferences.getBoolean(key, true)

    open fun setAccepted(key: String, accepted: Boolean) {
        preferences.edit().putBoolean(key, accepted).apply()
    }
}

open class OptInOutRepository(private val storage: OptInOutStorage) {
    open fun isAccepted(id: ManagedSdkId): Boolean = storage.isAccepted(id.key())

    open fun setAccepted(id: ManagedSdkId, accepted: Boolean) = storage.setAccepted(id.key(), accepted)
}
