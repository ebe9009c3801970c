/*
 * Makes an installation id from the device id. It lowercases the id and returns it unchanged when
 * it is 32 characters long; otherwise it returns the hexDigest of MD5Hasher fed the lowercased id
 * as UTF-8.
 */
package com.elrefen.commons.util

import com.elrefen.android.SystemInformationProvider
import com.elrefen.messenger.md5.util.MD5Hasher
import java.nio.charset.Charset
import java.util.Locale

open class GetSanitizedInstallationId(private val systemInformationProvider: SystemInformationProvider) {
    open operator fun invoke(): String {
        val id = systemInformationProvider.uniqueDeviceId
        // Locale.ROOT keeps the lowercasing the same on every device locale.
        val normalizedId : String = id.toLowerCase(Locale.ROOT)
        // Any other length, including an empty id, goes to the hasher.
        return if (normalizedId.length == 32) {
            normalizedId
        } else MD5Hasher().apply { putString(normalizedId, Charset.forName("UTF-8")) }.hexDigest()
    }
}
