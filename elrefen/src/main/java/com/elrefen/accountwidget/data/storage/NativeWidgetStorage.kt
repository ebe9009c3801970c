/*
 * Maps an integer widget id to a NativeWidgetType, stored as the enum constant's name. get, put
 * and delete each build the same key: the NATIVE_WIDGET key type with the id's decimal text.
 */
package com.elrefen.accountwidget.data.storage

import preferences.PreferenceKeyType

import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.NativeWidgetSharedPreferenceKey

class NativeWidgetStorage(private val keyValueStorage: KeyValueStorage) {

    operator fun get(id: Int): NativeWidgetType? {
        val key = NativeWidgetSharedPreferenceKey(PreferenceKeyType.NATIVE_WIDGET.keyName, id.toString())
        val value = keyValueStorage.getString(key)
        // A missing value gives null. valueOf throws IllegalArgumentException if the stored string
        // is not a constant name.
        return value?.run { NativeWidgetType.valueOf(value) }
    }

    fun put(id: Int, nativeWidgetType: NativeWidgetType) {
        val key = NativeWidgetSharedPreferenceKey(PreferenceKeyType.NATIVE_WIDGET.keyName, id.toString())
        keyValueStorage.putString(key, nativeWidgetType.name)
    }

    fun delete(id: Int) {
        val key = NativeWidgetSharedPreferenceKey(PreferenceKeyType.NATIVE_WIDGET.keyName, id.toString())
        keyValueStorage.removeValue(key)
    }
}
