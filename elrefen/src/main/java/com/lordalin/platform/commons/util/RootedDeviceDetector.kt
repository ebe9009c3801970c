package com.lordalin.platform.commons.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.File

/**
 * Detects whether the host device is rooted (or used for testing??).
 *
 * @property context Context
 */
open class RootedDeviceDetector(private val context: Context) {
    /**
     * True only when the product name lacks "sdk", the hardware is neither goldfish nor ranchu,
     * and ANDROID_ID can be read.
     */
    private val notEmulator: Boolean
        get() {
            @SuppressLint("HardwareIds") val androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            return (!Build.PRODUCT.contains("sdk") && !Build.HARDWARE.contains("goldfish") && !Build.HARDWARE
                .contains("ranchu") && androidId != null)
        }

    /**
     * Checks whether the host device is rooted (or used for testing??).
     *
     * @return Boolean
     */
    open fun isRooted(): Boolean {
        val buildTags = Build.TAGS
        // "test-keys" only counts when that property is true.
        if ((notEmulator && buildTags != null) && buildTags.contains("test-keys")) {
            return true
        }
        // Superuser.apk counts on its own, while the su binary also needs that property to be
        // true.
        if (File("/system/app/Superuser.apk").exists()) {
            return true
        } else if (File("/system/xbin/su").exists() && notEmulator) {
            return true
        }
        return false
    }

    companion object
}
