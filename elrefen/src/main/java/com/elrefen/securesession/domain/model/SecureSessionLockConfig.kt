package com.elrefen.securesession.domain.model

/** The backend's PIN settings: whether to offer setting a PIN, and whether the PIN is mandatory. */
class SecureSessionLockConfig(private val showSetPin: Boolean, val isFeatureMandatory: Boolean) {
    fun shouldShowSetPin() = showSetPin
}
