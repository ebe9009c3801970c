package com.elrefen.securesession.ui.view

import android.view.KeyEvent

/** Turns a digit of the PIN pad into the key code the code field takes. */
open class KeyCodeMapper {
    open fun map(digit: Int): Int = KeyEvent.KEYCODE_0 + digit
}

/** A screen told when the biometric prompt was cancelled or failed. */
interface FingerprintDialogCallback {
    fun onBiometricCancelOrError()
}
