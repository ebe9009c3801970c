/*
 * Starts two SDKs in a fixed order: the measurement library with fixed parameters and the caller's
 * optional custom ids, then the map engine. The map engine's credentials come from the
 * application's manifest meta-data.
 */
package com.evtavo.hdmobile

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.Params

object HDMobileInit {
    /**
     * Points to the same list object as Consts.coverageOverride, so changes made through either
     * name are seen by both.
     */
    val coverageOverride = Consts.coverageOverride

    fun init(context: Context, customIds: Array<String>?) {
        // init the HDMobileSDK
        HDMeasure.init(
            Params(
                baseConsentText = true,
                env = "o2_de",
                forceConsentText = true,
                extraMNONames = arrayListOf(),
            ),
            context, customIds
        )
        // init HERE Maps SDK-Lite
        val app: ApplicationInfo = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )
        // Both keys must be present in the application meta-data; if one is missing, the !! throws
        // a NullPointerException and the map engine is not created.
        val accessKeyId = app.metaData.getString("com.here.sdk.access_key_id")!!
        val accessKeySecret = app.metaData.getString("com.here.sdk.access_key_secret")!!
        // Runs only after HDMeasure.init returns, so an exception there also stops the map engine
        // from being set up.
        SDKNativeEngine.makeSharedInstance(
            context,
            SDKOptions(accessKeyId, accessKeySecret)
        )
    }
}
