package com.elrefen.commons.util.persistence

import com.elrefen.storage.SharedPreferenceKey
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON under [key] of [storage]: reading gives null when nothing (or nothing
 * readable) is stored, and setting null removes the key.
 */
fun <T> storable(storage: KeyValueStorage, key: SharedPreferenceKey, clazz: Class<T>): ReadWriteProperty<Any, T?> =
    object : ReadWriteProperty<Any, T?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T? = storage.getJsonOrRemove(key, clazz)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            if (value == null) storage.removeValue(key) else storage.putJson(key, value, clazz)
        }
    }

/** As [storable], for a value of a generic [type] (a map, a list...). */
fun <T> KeyValueStorage.storable(key: SharedPreferenceKey, type: java.lang.reflect.Type): ReadWriteProperty<Any, T?> =
    object : ReadWriteProperty<Any, T?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T? = getJsonOrRemove(key, type)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            if (value == null) removeValue(key) else putJson(key, value, type)
        }
    }
