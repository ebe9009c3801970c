/*
 * Stores a WebView user-agent string under one fixed storage key and reads it back.
 */
package com.elrefen.messenger.web.logging.data

import constants.StorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

class OriginalWebViewUserAgentRepository(private val keyValueStorage: KeyValueStorage) {

    fun put(userAgent: String) {
        keyValueStorage.putString(StorageKeys.ORIGINAL_WEBVIEW_USER_AGENT, userAgent)
    }

    fun get(): String {
        // If nothing has been stored, this returns an empty string instead of null.
        return keyValueStorage.getString(StorageKeys.ORIGINAL_WEBVIEW_USER_AGENT).orEmpty()
    }
}
