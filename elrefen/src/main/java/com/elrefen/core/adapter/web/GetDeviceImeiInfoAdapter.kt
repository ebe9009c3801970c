package com.elrefen.core.adapter.web

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import com.elrefen.web.adapter.DeviceImeiInfo
import com.elrefen.web.adapter.GetDeviceImeiInfo

/** The device's IMEI, as its telephony service gives it to an app that may read the phone's state; else none. */
class GetDeviceImeiInfoAdapter(private val context: Context) : GetDeviceImeiInfo {
    @SuppressLint("MissingPermission", "HardwareIds")
    override suspend fun invoke(): DeviceImeiInfo = DeviceImeiInfo(
        try {
            context.getSystemService(TelephonyManager::class.java)?.imei
        } catch (e: SecurityException) {
            null
        }
    )
}
