/*
 * Wipes every entry of the given preferences and fits the (SharedPreferences) -> Unit callback
 * shape.
 */
package com.elrefen.common.datasource.ioc

import android.content.SharedPreferences

internal object ClearPreferencesCallback : (SharedPreferences) -> Unit {
    override fun invoke(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().run {
            clear()
            apply()
        }
    }
}
