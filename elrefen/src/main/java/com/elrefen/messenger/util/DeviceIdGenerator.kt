/*
 * Builds a device id by appending a string chosen from the brand_variant resource to the given
 * unique id; a null id becomes "0" before the append.
 */
package com.elrefen.messenger.util

import android.content.Context
import telefonica.de.blau.R

open class DeviceIdGenerator(private val context: Context, private val uniqueId: String?) {

    open fun getUniqueDeviceId(): String {
        val deviceUniqueIdPrefix = when (context.getString(R.string.brand_variant)) {
            "VivoMovelBR" -> "production-vivo-movel-br"
            "MyO2UK" -> "production-myo2-uk"
            else -> ""
        }

        return (uniqueId ?: "0") + deviceUniqueIdPrefix
    }
}
