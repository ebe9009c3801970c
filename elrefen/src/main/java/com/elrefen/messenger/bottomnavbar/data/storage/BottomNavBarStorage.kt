/*
 * Saves and loads the tab list as JSON under one storage key.
 */
package com.elrefen.messenger.bottomnavbar.data.storage

import common.StorageKeys

import com.squareup.moshi.Types
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.bottomnavbar.data.api.TabDTO

class BottomNavBarStorage(private val keyValueStorage: KeyValueStorage) {
    fun put(tabs: List<TabDTO>) = keyValueStorage.putJson(
        StorageKeys.BOTTOM_NAV_BAR_TABS,
        tabs,
        Types.newParameterizedType(List::class.java, TabDTO::class.java)
    )

    /**
     * MutableList::class.java and List::class.java are both java.util.List at runtime, so this
     * type matches the one used by put.
     */
    fun get(): List<TabDTO>? = keyValueStorage.getJsonOrRemove(
        StorageKeys.BOTTOM_NAV_BAR_TABS,
        Types.newParameterizedType(MutableList::class.java, TabDTO::class.java)
    )
}
