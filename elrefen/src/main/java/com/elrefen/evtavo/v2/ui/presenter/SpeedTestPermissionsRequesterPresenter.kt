package com.elrefen.evtavo.v2.ui.presenter

import android.app.Activity
import com.elrefen.evtavo.v2.sdk.EvtaVoV2Sdk

/** Once the permissions are answered, the SDK's speed test opens and the requester closes. */
open class SpeedTestPermissionsRequesterPresenter(private val sdk: EvtaVoV2Sdk) {
    open fun onPermissionsAnswered(activity: Activity) {
        sdk.openSpeedTestFlow(activity)
        activity.finish()
    }
}
