/*
 * A Preferences DataStore on the file user_centrics in the app's datastore folder, reached through
 * delegation, with the string key declared for the stored consents.
 */
package com.lordalin.platform.usercentrics.data.storage

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * The preferences file that holds the consents.
 */
class UserCentricsDataStore(application: Application) : DataStore<Preferences> by
    PreferenceDataStoreFactory.create(produceFile = { application.preferencesDataStoreFile("user_centrics") }) {

    // Each new instance opens its own DataStore on the same file, which DataStore forbids in one
    // process, so one instance must be kept.
    companion object {
        val USER_CONSENTS_DO = stringPreferencesKey("user_consents_do")
    }
}
