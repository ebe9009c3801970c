package com.elrefen.evtavo.v2.sdk

import android.content.Context
import android.content.Intent

import com.evtavo.hdmobile.activities.CoverageActivity
import com.evtavo.hdmobile.activities.SpeedTestActivity
import com.evtavo.hdmobile.activities.StatusCheckActivity

/** Opens the EvtaVo SDK's screens. */
class EvtaVoNavigator {

    fun openLiveCheckFlow(context: Context) {
        open(context, StatusCheckActivity::class.java)
    }

    fun openNetworkCoverageFlow(context: Context) {
        open(context, CoverageActivity::class.java)
    }

    fun openSpeedTest(context: Context) {
        open(context, SpeedTestActivity::class.java)
    }

    /** The deep-link handlers hand in the application's context, so the screen starts in a task of its own. */
    private fun open(context: Context, screen: Class<*>) {
        context.startActivity(Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
