/*
 * Persists whether screen capture is allowed in key-value storage. When no value has been stored
 * yet, it falls back to the default from GetScreenCaptureAllowedConfig.
 */
package com.elrefen.messenger.screencapture.repository

import OKL.AppEventKeys

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.screencapture.domain.GetScreenCaptureAllowedConfig

internal class ScreenCaptureConfigStorage(
    private val keyValueStorage: KeyValueStorage,
    private val getScreenCaptureAllowedConfig: GetScreenCaptureAllowedConfig
) {

    /**
     * The default is computed on every call, even when a stored value exists.
     */
    fun get(): Boolean = keyValueStorage.getBoolean(AppEventKeys.SCREEN_CAPTURE_ALLOWED, getScreenCaptureAllowedConfig())
    fun set(enabled: Boolean) {
        keyValueStorage.putBoolean(AppEventKeys.SCREEN_CAPTURE_ALLOWED, enabled)
    }
}
