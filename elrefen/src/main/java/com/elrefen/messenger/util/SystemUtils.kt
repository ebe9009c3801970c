package com.elrefen.messenger.util

import android.content.Context
import android.os.Build
import com.jaredrummler.android.device.DeviceName

/** What the device says about itself. */
open class SystemUtils(context: Context, deviceName: DeviceName) {
    /** The market name of the device, such as "Galaxy S8", or its model when it has none. */
    open val devicePrettyName: String
        get() = DeviceName.getDeviceName()

    /** The maker and the model the device reports, such as "samsung" and "SM-G950F". */
    open val deviceMaker: String
        get() = Build.MANUFACTURER

    open val deviceModel: String
        get() = Build.MODEL

    /** The Android release the device runs, such as "14". */
    open val deviceOsVersion: String
        get() = Build.VERSION.RELEASE
}
