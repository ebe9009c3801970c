/*
 * Starts the speed test SDK with an API key read from the application's manifest meta-data, turns
 * off both the foreground service and location update options, and attaches a simple log handler.
 */
package com.evtavo.hdmeasure.testrun

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.dranenor.speedtest.sdk.ForegroundServiceOption
import com.dranenor.speedtest.sdk.LocationUpdateOption
import com.dranenor.speedtest.sdk.SimpleLogHandler
import com.dranenor.speedtest.sdk.SpeedtestOptions
import com.dranenor.speedtest.sdk.SpeedtestSDK

class SpeedTestInit {
    /**
     * The caller must pass an Application, because initSDK receives the context through a cast
     * that fails otherwise, and a missing API_KEY entry fails at the non-null assertion. A
     * NameNotFoundException only prints its stack trace and leaves the SDK uninitialised.
     */
    fun init(context: Context) {
        try {
            val ai: ApplicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            val speedtestAPIKey = bundle.getString("com.dranenor.speedtest.sdk.API_KEY")!!
            SpeedtestSDK.initSDK(context as Application, speedtestAPIKey, SpeedtestOptions(ForegroundServiceOption(false), LocationUpdateOption(false))).setLogHandler(SimpleLogHandler())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
