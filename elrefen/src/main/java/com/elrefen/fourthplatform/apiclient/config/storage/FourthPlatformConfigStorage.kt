/*
 * Persists the fourth platform base URL in key-value storage under StorageKeys4.baseUrl, reading
 * it from storage on every get.
 */
package com.elrefen.fourthplatform.apiclient.config.storage

import OKL.StorageKeys4
import com.elrefen.commons.util.persistence.KeyValueStorage

open class FourthPlatformConfigStorage(
    private val keyValueStorage: KeyValueStorage
) {
    open var baseUrl: String?
        get() = keyValueStorage.getString(StorageKeys4.baseUrl)
        set(url) {
            keyValueStorage.putString(StorageKeys4.baseUrl, url)
        }
}
