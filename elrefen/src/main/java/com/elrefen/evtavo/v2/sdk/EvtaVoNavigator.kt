package com.elrefen.evtavo.v2.sdk

import android.content.Context
import android.content.Intent

import com.evtavo.hdmobile.activities.CoverageActivity
import com.evtavo.hdmobile.activities.SpeedTestActivity
import com.evtavo.hdmobile.activities.StatusCheckActivity

/** Opens the EvtaVo SDK's screens. */
class EvtaVoNavigator {

    fun openLiveCheckFlow(context: Context) {
        context.startActivity(Intent(context, StatusCheckActivity::class.java))
    }

    fun openNetworkCoverageFlow(context: Context) {
        context.startActivity(Intent(context, CoverageActivity::class.java))
    }

    fun openSpeedTest(context: Context) {
        context.startActivity(Intent(context, SpeedTestActivity::class.java))
    }
}
