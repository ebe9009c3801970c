package com.elrefen.messenger.md5.util

import java.nio.charset.Charset
import java.security.MessageDigest

/** Takes text and gives its MD5 digest in lower-case hex. */
class MD5Hasher {
    private val digest = MessageDigest.getInstance("MD5")

    fun putString(text: String, charset: Charset) {
        digest.update(text.toByteArray(charset))
    }

    fun hexDigest(): String = digest.digest().joinToString("") { "%02x".format(it) }
}
