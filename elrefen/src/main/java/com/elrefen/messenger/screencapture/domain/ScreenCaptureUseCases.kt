package com.elrefen.messenger.screencapture.domain

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.screencapture.ScreenCaptureAllowed
import com.elrefen.messenger.screencapture.repository.ScreenCaptureConfigStorage

/** The app's default for screenshots, used until the user chooses. */
fun interface GetScreenCaptureAllowedConfig {
    operator fun invoke(): Boolean
}

/** Whether the screens may be captured: the user's stored choice, else the app's default. */
class IsScreenCaptureAllowed(keyValueStorage: KeyValueStorage, getScreenCaptureAllowedConfig: GetScreenCaptureAllowedConfig) :
    ScreenCaptureAllowed {
    private val storage = ScreenCaptureConfigStorage(keyValueStorage, getScreenCaptureAllowedConfig)

    override fun invoke(): Boolean = storage.get()
}
