/*
 * Returns the app-wide plain preferences file, under the name PreferenceManager uses for default
 * preferences, private to the app.
 */
package com.elrefen.common.datasource.ioc

import android.content.Context
import android.content.SharedPreferences

class GlobalPlainPreferencesProvider(private val context: Context) {

    fun get(): SharedPreferences {
        return context.getSharedPreferences(
            "${context.packageName}_preferences",
            Context.MODE_PRIVATE
        )
    }
}
