package com.elrefen.securesession.domain.model

import com.lordalin.platform.commons.base.Base64
import java.security.MessageDigest

/** Turns a PIN into the form that is stored: its SHA-256 digest, Base64-encoded. */
open class PinUtilities(private val base64: Base64) {
    open fun encryptByPin(pin: String): String =
        base64.encode(MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8)))
}
