/*
 * Reads and writes one WidgetInfoDO as JSON for each pair of subscription and widget type. Both
 * get and put build the same key through createKey, so a value written by put is read back by get
 * for the same pair.
 */
package com.elrefen.accountwidget.data.storage

import preferences.PreferenceKeyType

import com.elrefen.accountwidget.subscriptions.domain.WidgetType
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.AccountWidgetSharedPreferenceKey

class AccountWidgetKeyValueStorage(private val keyValueStorage: KeyValueStorage) {

    /**
     * Returns null when nothing is stored under the key; reading goes through getJsonOrRemove with
     * WidgetInfoDO as the target class.
     */
    operator fun get(subscriptionId: String, widgetType: WidgetType): WidgetInfoDO? {
        val key = createKey(subscriptionId, widgetType)
        return keyValueStorage.getJsonOrRemove(key, WidgetInfoDO::class.java)
    }

    /**
     * Removes the old entry before writing the new JSON. Both calls get the same key, because
     * createKey depends only on its two arguments.
     */
    fun put(subscriptionId: String, widgetType: WidgetType, widgetInfo: WidgetInfoDO) {
        val key = createKey(subscriptionId, widgetType)
        keyValueStorage.apply {
            removeValue(key)
            putJson(createKey(subscriptionId, widgetType), widgetInfo, WidgetInfoDO::class.java)
        }
    }

    companion object {
        /**
         * Keys use the ACCOUNT_WIDGET key type, with the name "subscriptionId.typeName". For
         * example, id 42 and a type named X give "42.X".
         */
        private fun createKey(subscriptionId: String, widgetType: WidgetType): AccountWidgetSharedPreferenceKey {
            return AccountWidgetSharedPreferenceKey(
                PreferenceKeyType.ACCOUNT_WIDGET.keyName,
                "$subscriptionId.${widgetType.name}"
            )
        }
    }
}
