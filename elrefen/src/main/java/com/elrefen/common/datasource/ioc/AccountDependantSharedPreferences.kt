/*
 * Wraps whichever per-account SharedPreferences is current, so callers can hold one instance
 * across account changes. setCurrentAccount fetches the account's preferences from the provider,
 * and unsetCurrentAccount drops them; between those calls every read and write is forwarded. With
 * no account set, reads return the supplied defaults or an empty map, edit returns a DummyEditor,
 * and listener registration throws CurrentAccountNotSetException, so setCurrentAccount must come
 * first for listeners.
 */
package com.elrefen.common.datasource.ioc

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import com.elrefen.common.datasource.CurrentAccountNotSetException
import com.elrefen.storage.StoragesLockStatus

class AccountDependantSharedPreferences(
    private val storagesLockStatus: StoragesLockStatus,
    private val sharedPreferencesForUserProvider: SharedPreferencesForUserProvider
) : SharedPreferences {

    /**
     * Null until setCurrentAccount runs, and null again after unsetCurrentAccount; this is the
     * only state the class holds.
     */
    private var currentSharedPreferences: SharedPreferences? = null

    override fun contains(key: String): Boolean {
        return currentSharedPreferences?.contains(key) ?: false
    }

    @SuppressLint("CommitPrefEdits")
    override fun edit(): Editor {
        // The lock check comes before the account check, so while writing is locked even a set
        // account hands out a DummyEditor.
        if (!storagesLockStatus.isWritingAllowed) {
            return DummyEditor()
        }
        return currentSharedPreferences?.edit() ?: DummyEditor()

    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return currentSharedPreferences?.getBoolean(key, defValue) ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return currentSharedPreferences?.getFloat(key, defValue) ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        return currentSharedPreferences?.getInt(key, defValue) ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return currentSharedPreferences?.getLong(key, defValue) ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        return currentSharedPreferences?.getString(key, defValue) ?: defValue
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return currentSharedPreferences?.getStringSet(key, defValues) ?: defValues
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // The listener is attached to the instance current at this moment, so after a later
        // setCurrentAccount it stays on the previous account's preferences.
        currentSharedPreferences?.registerOnSharedPreferenceChangeListener(listener) ?:
        throw CurrentAccountNotSetException("You must set the userId before accessing shared prefs")
    }

    fun setCurrentAccount(id: String) {
        currentSharedPreferences = sharedPreferencesForUserProvider.getSharedPreferences(id)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        currentSharedPreferences?.unregisterOnSharedPreferenceChangeListener(listener) ?:
        throw CurrentAccountNotSetException("You must set the userId before accessing shared prefs")
    }

    override fun getAll(): MutableMap<String, *> {
        // A new empty map when no account is set, never shared between callers.
        return currentSharedPreferences?.all ?: hashMapOf<String, Any>()
    }

    fun unsetCurrentAccount() {
        currentSharedPreferences = null
    }
}
