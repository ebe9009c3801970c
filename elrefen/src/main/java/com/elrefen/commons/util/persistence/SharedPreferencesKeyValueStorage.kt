/*
 * Backs KeyValueStorage with Android SharedPreferences and turns each SharedPreferenceKey into a
 * string with buildStringKey on every read and write. Most writes go through the inner Editor,
 * which chains calls and commits with apply; putLong and putInt use a raw editor instead.
 * getPromiseBoolean hands the read to the JobDispatcher with the disk configuration and returns a
 * deferred. putBooleanPromise writes at once and returns an already resolved promise.
 */
package com.elrefen.commons.util.persistence

import OKL.BooleanPromiseJob
import android.content.SharedPreferences
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.json.MoshiJson
import com.elrefen.storage.SharedPreferenceKey
import com.elrefen.storage.buildStringKey
import java.util.Collections
import java.util.HashSet

/**
 * KeyValueStorage implementation on top of SharedPreferences
 */
open class SharedPreferencesKeyValueStorage(
    deferredFactory: DeferredFactory, moshiJson: MoshiJson,
    protected val sharedPreferences: SharedPreferences,
    protected val jobDispatcher: JobDispatcher
) : KeyValueStorage(deferredFactory, moshiJson) {

    companion object {
        const val defaultFlags = 0
    }

    override fun removeValue(key: SharedPreferenceKey) {
        edit().remove(key).apply()
    }

    override fun getString(key: SharedPreferenceKey): String? {
        return sharedPreferences.getString(key.buildStringKey(), null)
    }

    override fun getStringSet(key: SharedPreferenceKey): Set<String> {
        // Copies into a new HashSet because the set SharedPreferences returns must not be
        // modified, while callers may change the copy. The empty default keeps the !! from failing
        // on a missing key.
        return HashSet(
            sharedPreferences.getStringSet(
                key.buildStringKey(),
                Collections.emptySet<String>()
            )!!
        )
    }

    override fun putString(key: SharedPreferenceKey, value: String?) {
        edit().putString(key, value).apply()
    }

    override fun putStringSet(key: SharedPreferenceKey, values: Set<String>) {
        edit().putStringSet(key, values).apply()
    }

    override fun getLong(key: SharedPreferenceKey, defValue: Long): Long {
        return sharedPreferences.getLong(key.buildStringKey(), defValue)
    }

    override fun putLong(key: SharedPreferenceKey, value: Long) {
        sharedPreferences.edit().putLong(key.buildStringKey(), value).apply()
    }

    override fun getInt(key: SharedPreferenceKey, defValue: Int): Int {
        return sharedPreferences.getInt(key.buildStringKey(), defValue)
    }

    override fun putInt(key: SharedPreferenceKey, value: Int) {
        sharedPreferences.edit().putInt(key.buildStringKey(), value).apply()
    }

    override fun getBoolean(key: SharedPreferenceKey, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key.buildStringKey(), defValue)
    }

    override fun getPromiseBoolean(key: SharedPreferenceKey, defValue: Boolean): Promise<Boolean, Nothing, Nothing> {
        val deferred = deferredFactory.build<Boolean, Nothing, Nothing>()
        // The job gets the deferred, this storage, the key and the default; the deferred is
        // returned right after dispatch.
        jobDispatcher.execute(JobConfig.diskConfig, BooleanPromiseJob(deferred, this, key, defValue))
        return deferred
    }

    override fun putBoolean(key: SharedPreferenceKey, value: Boolean) {
        edit().putBoolean(key, value).apply()
    }

    override fun putBooleanPromise(key: SharedPreferenceKey, value: Boolean): Promise<Unit, Unit, Unit> {
        // apply updates memory at once and writes to disk later, so the resolved promise does not
        // mean the data is on disk.
        edit().putBoolean(key, value).apply()
        return deferredFactory.build<Unit, Unit, Unit>().resolve(Unit)
    }

    override fun contains(key: SharedPreferenceKey): Boolean {
        return sharedPreferences.contains(key.buildStringKey())
    }

    override fun removeAllValues(prefix: SharedPreferenceKey) {
        val editor = sharedPreferences.edit()
        // Filters the raw stored key strings by prefix.keyName rather than by buildStringKey. All
        // removals are batched into one editor and committed by a single apply.
        val allKeys: Set<String> = sharedPreferences.all.keys
        allKeys.filter { it.startsWith(prefix.keyName) }.forEach { key ->
            editor.remove(key)
        }
        editor.apply()
    }

    fun edit(): Editor = Editor()

    /**
     * Each Editor owns its own SharedPreferences.Editor, so its changes stay pending until apply
     * is called on that same instance. Every edit() call returns a new one.
     */
    open inner class Editor {

        private val editor = sharedPreferences.edit()

        open fun putBoolean(key: SharedPreferenceKey, value: Boolean): Editor {
            editor.putBoolean(key.buildStringKey(), value)
            return this
        }

        open fun putString(key: SharedPreferenceKey, value: String?): Editor {
            editor.putString(key.buildStringKey(), value)
            return this
        }

        open fun putStringSet(key: SharedPreferenceKey, value: Set<String>): Editor {
            editor.putStringSet(key.buildStringKey(), value)
            return this
        }

        open fun remove(key: SharedPreferenceKey): Editor {
            editor.remove(key.buildStringKey())
            return this
        }

        open fun apply() {
            editor.apply()
        }
    }
}
