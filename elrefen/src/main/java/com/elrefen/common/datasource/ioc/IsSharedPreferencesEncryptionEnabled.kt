package com.elrefen.common.datasource.ioc

import android.os.Build

/** Preferences are encrypted where the platform keystore supports it (Android 6 and later). */
class IsSharedPreferencesEncryptionEnabled {
    operator fun invoke(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
