/*
 * Maps widget ids to a NativeWidgetType by passing every put, delete and get straight to
 * NativeWidgetStorage with no logic of its own; get may return null for an id.
 */
package com.elrefen.accountwidget.data

import com.elrefen.accountwidget.data.storage.NativeWidgetStorage
import com.elrefen.accountwidget.domain.NativeWidgetType

class NativeWidgetRepository(
    private val storage: NativeWidgetStorage
) {
    fun put(widgetId: Int, nativeWidgetType: NativeWidgetType) {
        storage.put(widgetId, nativeWidgetType)
    }

    fun delete(widgetId: Int) {
        storage.delete(widgetId)
    }

    fun get(widgetId: Int): NativeWidgetType? {
        return storage.get(widgetId)
    }
}
