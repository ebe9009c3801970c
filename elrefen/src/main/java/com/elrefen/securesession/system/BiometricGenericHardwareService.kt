/*
 * Reports whether the device can authenticate with biometrics, using androidx BiometricManager.
 */
package com.elrefen.securesession.system

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Android GenericHardware service implementation.
 */
class BiometricGenericHardwareService(private val context: Context) {

    /**
     * Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
     * false.
     */
    fun isAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

}
