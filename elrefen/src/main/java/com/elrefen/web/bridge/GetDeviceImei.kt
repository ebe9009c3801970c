/*
 * Replies to the page with the device IMEI read through getDeviceImeiInfo.
 */
package com.elrefen.web.bridge

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.web.adapter.DeviceImeiInfo
import com.elrefen.web.adapter.GetDeviceImeiInfo

class GetDeviceImei(
  private val webMessageSender: WebMessageSender,
  private val getDeviceImeiInfo: GetDeviceImeiInfo,
  private val lifecycleCoroutineScope: FragmentLifecycleCoroutineScope
) : MessageHandler<Empty> {
  override fun handle(message: Message<Empty>) {
    // The call runs in a coroutine started by launchWhenCreated on the fragment lifecycle scope,
    // so handle returns before the reply is sent.
    lifecycleCoroutineScope.launchWhenCreated {
      val deviceIMEI = getDeviceImeiInfo()
      webMessageSender.sendMessage(message.response(deviceIMEI.toResponseDTO()))
    }
  }

  private fun DeviceImeiInfo.toResponseDTO(): ImeiInfoResponseDTO = ImeiInfoResponseDTO(imei)
}
