/*
 * Keeps the enabled flag in key-value storage under LivePersonKeys.enabled. A flag that was never
 * written reads as false.
 */
package com.elrefen.liveperson.data

import constants.LivePersonKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

open class LivePersonStorage(private val storage: KeyValueStorage) {

    open var isEnabled: Boolean
        get() = storage.getBoolean(LivePersonKeys.enabled, false)
        set(value) {
            storage.putBoolean(LivePersonKeys.enabled, value)
        }
}
