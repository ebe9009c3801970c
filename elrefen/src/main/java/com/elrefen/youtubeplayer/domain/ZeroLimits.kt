package com.elrefen.youtubeplayer.domain

import com.elrefen.youtubeplayer.repository.storage.ZeroLimitStorage

/** Keeps the session's choice whether third-party video content needs the data-usage notice. */
class SaveZeroLimitsConfig(private val storage: ZeroLimitStorage) {
    operator fun invoke(showZeroLimitsAlert: Boolean) = storage.saveShouldShowZeroLimitsAlert(showZeroLimitsAlert)
}

/** The notice shows while the session asks for it and the user has not accepted it yet. */
class ShouldShowZeroLimitsAlert(private val storage: ZeroLimitStorage) {
    operator fun invoke(): Boolean =
        storage.isZeroLimitsAlertEnabled() && !storage.isZeroLimitsAlertInThirdPartyContentShown()
}

class SetZeroLimitsAlertShown(private val storage: ZeroLimitStorage) {
    operator fun invoke() = storage.setZeroLimitsAlertInThirdPartyContentShown()
}
