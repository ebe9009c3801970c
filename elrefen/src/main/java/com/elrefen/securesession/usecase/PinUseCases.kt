package com.elrefen.securesession.usecase

import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.Promise
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository
import com.elrefen.securesession.domain.SecureSessionRepository
import com.elrefen.securesession.domain.exception.UnlockRequiredException
import com.elrefen.securesession.domain.model.SecureSessionLockConfig
import com.elrefen.securesession.domain.model.Unlocker

/** Stores a new PIN; a new PIN comes with the full number of tries. */
open class SetPin(private val repository: SecureSessionRepository) {
    open fun execute(pin: String, useBiometrics: Boolean): Promise<Unit, Throwable, Unit> =
        repository.setPin(pin, useBiometrics).done { repository.resetRetryCount() }
}

/** Replaces the PIN once the current one is confirmed. */
open class ChangePin(private val repository: SecureSessionRepository) {
    open fun execute(currentPin: String, newPin: String): Promise<Unit, Throwable, Unit> =
        repository.changePin(currentPin, newPin)
}

/** Unlocks the session with an unlocker, or without one after a biometric match. */
open class Unlock(private val repository: SecureSessionRepository) {
    open fun execute(unlocker: Unlocker): Promise<Unit, Throwable, Unit> = repository.unlock(unlocker)

    open fun execute(): Promise<Unit, Throwable, Unit> = repository.unlock()
}

open class IsBiometricAvailable(private val repository: SecureSessionRepository) {
    open fun execute(): Boolean = repository.isBiometricAvailable
}

open class IsPinFeatureOptional(private val repository: SecureSessionRepository) {
    open fun execute(): Boolean = repository.isPinFeatureOptional
}

/** Whether the app must be unlocked now: a PIN is asked for and the unlocked time is over. */
open class IsEnterPinNeeded(private val repository: SecureSessionRepository) {
    open fun execute(): Promise<Boolean, Throwable, Void> = repository.isEnterPinNeeded().then(DoneFilter { asked ->
        var locked = false
        if (asked) repository.openSession().fail { _: UnlockRequiredException -> locked = true }
        locked
    })
}

open class IsSetPinNeeded(private val repository: SecureSessionRepository) {
    open fun execute(): Promise<Boolean, Throwable, Void> = repository.isSetPinNeeded()
}

open class OpenSecureSession(private val repository: SecureSessionRepository) {
    open fun execute() = repository.openSession()
}

open class CloseSecureSession(private val repository: SecureSessionRepository) {
    open fun execute() = repository.closeSession()
}

/** Tells the backend the PIN introduction was seen. */
open class MarkPinNfeAsSeen(private val repository: SecureSessionRepository) {
    open fun execute() = repository.markPinNfeAsSeen()
}

open class IsBiometricEnabled(private val repository: SecureSessionRepository) {
    open fun execute(): Boolean = repository.isBiometricEnabled
}

open class SetBiometricEnabled(private val repository: SecureSessionRepository) {
    open fun execute(enable: Boolean): Promise<Unit, Throwable, Unit> = repository.setBiometricEnabled(enable)
}

/** Whether the device can unlock with biometrics, whether or not the user turned them on. */
open class HasDeviceBiometricSensor(private val repository: SecureSessionRepository) {
    open fun execute(): Boolean = repository.biometricService.isAvailable()
}

open class GetSecureSessionLockConfig(private val repository: SecureSessionLockConfigRepository) {
    open fun execute(): SecureSessionLockConfig = repository.get()
}
