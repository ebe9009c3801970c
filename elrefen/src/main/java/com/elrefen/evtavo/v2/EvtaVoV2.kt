/*
 * Fronts an EvtaVoV2Sdk for the app: init, the three deep-link path checks and the live check and
 * network coverage flows all forward straight to the sdk.
 */
package com.elrefen.evtavo.v2

import android.content.Context
import android.content.Intent
import com.elrefen.evtavo.v2.sdk.EvtaVoV2Sdk
import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity

open class EvtaVoV2(
    private val sdk: EvtaVoV2Sdk
) {

    open fun init() {
        sdk.init()
    }

    open fun shouldInterceptLiveCheckDeepLink(path: String): Boolean =
        sdk.shouldInterceptLiveCheckDeepLink(path)

    open fun shouldInterceptNetworkCoverageDeepLink(path: String): Boolean =
        sdk.shouldInterceptNetworkCoverageDeepLink(path)

    open fun shouldInterceptSpeedTestDeepLink(path: String): Boolean =
        sdk.shouldInterceptSpeedTestDeepLink(path)

    open fun startLiveCheckFlow(context: Context) {
        sdk.openLiveCheckFlow(context)
    }

    open fun startNetworkCoverageFlow(context: Context) {
        sdk.openNetworkCoverageFlow(context)
    }

    open fun startSpeedTestFlow(context: Context) {
        // Unlike the other flows, this skips sdk.openSpeedTestFlow and opens
        // SpeedTestPermissionsRequesterActivity from the given context.
        val intent = Intent(context, SpeedTestPermissionsRequesterActivity::class.java)
        context.startActivity(intent)
    }
}
