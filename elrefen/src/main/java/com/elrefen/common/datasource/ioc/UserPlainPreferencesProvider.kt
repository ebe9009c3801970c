/*
 * Opens the private, unencrypted per-user file "<package>_preferences_<userId>".
 */
package com.elrefen.common.datasource.ioc

import android.content.Context
import android.content.SharedPreferences

class UserPlainPreferencesProvider(private val context: Context) {
    fun get(userId: String): SharedPreferences {
        return context.getSharedPreferences(context.packageName + "_preferences_" + userId, Context.MODE_PRIVATE)
    }
}
