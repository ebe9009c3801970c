/*
 * Delegates both directions to android.util.Base64 with NO_WRAP; its open methods let a subclass
 * replace the codec.
 */
package com.lordalin.platform.commons.base

/** Base64 without line breaks. */
open class Base64 {
    open fun encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

    open fun decode(text: String): ByteArray = android.util.Base64.decode(text, android.util.Base64.NO_WRAP)
}
