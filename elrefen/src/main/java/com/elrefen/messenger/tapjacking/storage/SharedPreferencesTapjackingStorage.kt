/*
 * Persists the tapjacking show flag in a private preferences file; reading returns true until a
 * value has been stored.
 */
package com.elrefen.messenger.tapjacking.storage

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesTapjackingStorage(context: Context) : TapjackingStorage {
    private val preferences: SharedPreferences = context.getSharedPreferences("tapjacking", Context.MODE_PRIVATE)

    var show: Boolean
        get() = preferences.getBoolean("tapjacking_storage.show432140925", true)
        set(show) = preferences.edit().putBoolean("tapjacking_storage.show432140925", show).apply()

    override fun isShowActive(): Boolean {
        return show
    }

    override fun setShowActive(show: Boolean) {
        this.show = show
    }
}
