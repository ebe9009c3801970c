/*
 * Keeps a map from string keys to card interaction statuses in key-value storage under one fixed
 * key, and exposes it as a property you can read and write.
 */
package com.elrefen.explore.cardInteractions.data

import OKL.StorageConstants
import com.google.gson.reflect.TypeToken
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.commons.util.persistence.storable

internal open class CardInteractionStorage(keyValueStorage: KeyValueStorage) {
    /**
     * The TypeToken gives the storage the full generic map type, which the erased Kotlin type
     * argument alone would not carry at runtime.
     */
    private val interactionsStorage = keyValueStorage.storable<Map<String, CardInteractionStatus>>(
        StorageConstants.CARD_INTERACTIONS,
        object : TypeToken<Map<String, CardInteractionStatus>>() {}.type,
    )

    open var interactions: Map<String, CardInteractionStatus>? by interactionsStorage
}
