package com.elrefen.core.adapter.web

import com.elrefen.web.adapter.DeviceEsimInfo
import com.elrefen.web.adapter.GetDeviceEsimInfo

/** The device's eSIM support and EID, as the eSIM domain finds them, for a page that asks. */
class GetDeviceEsimInfoAdapter(private val getDeviceEsimInfo: com.elrefen.esim.domain.GetDeviceEsimInfo) : GetDeviceEsimInfo {
    override suspend fun invoke(): DeviceEsimInfo = getDeviceEsimInfo().let { DeviceEsimInfo(it.deviceSupportsEsim, it.eid) }
}
