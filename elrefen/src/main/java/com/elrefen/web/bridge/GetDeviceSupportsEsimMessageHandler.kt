/*
 * Replies to the page with whether the device supports eSIM, together with its EID, as read by
 * getDeviceEsimInfo.
 */
package com.elrefen.web.bridge

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.web.adapter.DeviceEsimInfo
import com.elrefen.web.adapter.GetDeviceEsimInfo

class GetDeviceSupportsEsimMessageHandler(
  private val webMessageSender: WebMessageSender,
  private val getDeviceEsimInfo: GetDeviceEsimInfo,
  private val lifecycleCoroutineScope: FragmentLifecycleCoroutineScope
) : MessageHandler<Empty> {
  override fun handle(message: Message<Empty>) {
    // As with the IMEI handler, the read runs in a coroutine started by launchWhenCreated on the
    // fragment lifecycle scope, so handle returns before the reply is sent.
    lifecycleCoroutineScope.launchWhenCreated {
      val deviceInfo = getDeviceEsimInfo()
      webMessageSender.sendMessage(
          message.response(deviceInfo.toResponseDTO())
      )
    }
  }

  private fun DeviceEsimInfo.toResponseDTO(): EsimInfoResponseDTO =
    EsimInfoResponseDTO(
        deviceSupportsEsim = deviceSupportsEsim,
        eid = eid
    )
}
