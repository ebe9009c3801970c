package com.elrefen.messenger.multiaccount_migration.storage

import android.content.SharedPreferences
import com.annimon.stream.Optional
import keys.CurrentUserKeys

/**
 * The default preferences of a single-account install, where the user's profile was kept under
 * the current user's keys.
 */
class LegacySharedPreferencesStorage(private val preferences: SharedPreferences) {
    fun getLegacyUserId(): Optional<String> =
        Optional.ofNullable(preferences.getString(CurrentUserKeys.userId.keyName, null))
}
