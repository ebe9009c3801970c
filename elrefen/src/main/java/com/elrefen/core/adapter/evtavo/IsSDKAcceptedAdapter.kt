package com.elrefen.core.adapter.evtavo

import com.elrefen.evtavo.adapter.IsSDKAccepted
import com.elrefen.optinout.IsManagedSdkAccepted
import com.elrefen.optinout.ManagedSdkId

/** The measurement SDK runs only while the user's opt-in/out answer for it is yes. */
class IsSDKAcceptedAdapter(private val isManagedSdkAccepted: IsManagedSdkAccepted) : IsSDKAccepted {
    override fun invoke(): Boolean = isManagedSdkAccepted(ManagedSdkId.SPATIAL_BUZZ)
}
