package com.elrefen.securesession.system

import android.app.KeyguardManager
import android.content.Context
import com.lordalin.platform.commons.base.Base64
import dagger.Lazy

/** Whether the device can unlock the app with biometrics. */
interface BiometricService {
    fun isAvailable(): Boolean
}

/** Biometrics count when the device is secured by a lock screen and has a usable sensor. */
open class AndroidBiometricService(
    private val keyguardManager: KeyguardManager,
    private val hardwareService: BiometricGenericHardwareService
) : BiometricService {
    override fun isAvailable(): Boolean = keyguardManager.isKeyguardSecure && hardwareService.isAvailable()
}

open class SecureSessionSystemModule {
    open fun provideFingerprintService(biometricServiceLazy: Lazy<AndroidBiometricService>): BiometricService =
        biometricServiceLazy.get()

    open fun provideBase64(): Base64 = Base64()

    open fun provideKeyguardManager(context: Context): KeyguardManager =
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
}
