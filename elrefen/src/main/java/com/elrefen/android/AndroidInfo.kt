package com.elrefen.android

import android.os.Build

/** The Android version the app runs on. */
open class AndroidInfo {
    /** True when the device runs the given API level or a later one. */
    open fun isSDKCompatible(sdkVersion: Int): Boolean = Build.VERSION.SDK_INT >= sdkVersion
}
