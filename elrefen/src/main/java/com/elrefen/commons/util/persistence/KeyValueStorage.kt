/*
 * Declares primitive get, put and remove operations keyed by SharedPreferenceKey, which subclasses
 * implement. It builds JSON persistence on top of them with MoshiJson. Each getJsonOrRemove wraps
 * its Class or Type in a parser and hands it to parseJson, which reads through getString and may
 * call removeValue. Each putJson serializes the value and stores the result through putString.
 */
package com.elrefen.commons.util.persistence

import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.json.MoshiJson
import com.elrefen.storage.SharedPreferenceKey
import java.lang.reflect.Type

/**
 * KeyValueStorage is a base class to handle key-value data.
 */
abstract class KeyValueStorage(
    val deferredFactory: DeferredFactory,
    private val moshiJson: MoshiJson
) {

    companion object {
        const val TAG = "KeyValueStorage"
    }

    /**
     * Returns null when no string is stored. On any throwable while reading or parsing, it logs
     * the key name and removes the stored value, so later reads return null instead of failing
     * again. It then returns null.
     */
    private fun <T> parseJson(key: SharedPreferenceKey, parser: JsonAdapterParser<T>): T? {
        return try {
            val storedJson = getString(key) ?: return null
            when (parser) {
                is TypeAdapter -> moshiJson.fromJson<T>(storedJson, parser.type)
                is ClassAdapter -> moshiJson.fromJson<T>(storedJson, parser.clazz)
            }
        } catch (throwable: Throwable) {
            Logger.e(TAG, "Error deserializing persisted json: ${key.keyName}")
            removeValue(key)
            null
        }
    }

    open fun <T> getJsonOrRemove(key: SharedPreferenceKey, clazz: Class<T>): T? {
        return parseJson(key, ClassAdapter<T>(clazz))
    }

    open fun <T> putJson(key: SharedPreferenceKey, value: T, clazz: Class<T>) {
        putString(key, moshiJson.toJson(value, clazz))
    }

    /**
     * The Type overload lets callers describe generic types, such as parameterized lists, that a
     * Class cannot express.
     */
    open fun <T> getJsonOrRemove(key: SharedPreferenceKey, type: Type): T? {
        return parseJson(key, TypeAdapter<T>(type))
    }

    open fun <T> putJson(key: SharedPreferenceKey, value: T, type: Type) {
        putString(key, moshiJson.toJson(value, type))
    }

    abstract fun getString(key: SharedPreferenceKey): String?

    abstract fun getStringSet(key: SharedPreferenceKey): Set<String>

    abstract fun putString(key: SharedPreferenceKey, value: String?)

    abstract fun putStringSet(key: SharedPreferenceKey, values: Set<String>)

    abstract fun getLong(key: SharedPreferenceKey, defValue: Long): Long

    abstract fun putLong(key: SharedPreferenceKey, value: Long)

    abstract fun removeValue(key: SharedPreferenceKey)

    abstract fun getInt(key: SharedPreferenceKey, defValue: Int): Int

    abstract fun putInt(key: SharedPreferenceKey, value: Int)

    abstract fun getBoolean(key: SharedPreferenceKey, defValue: Boolean): Boolean

    abstract fun getPromiseBoolean(key: SharedPreferenceKey, defValue: Boolean): Promise<Boolean, Nothing, Nothing>

    abstract fun putBoolean(key: SharedPreferenceKey, value: Boolean)

    abstract fun putBooleanPromise(key: SharedPreferenceKey, value: Boolean): Promise<Unit, Unit, Unit>

    abstract fun contains(key: SharedPreferenceKey): Boolean

    abstract fun removeAllValues(prefix: SharedPreferenceKey)
}
