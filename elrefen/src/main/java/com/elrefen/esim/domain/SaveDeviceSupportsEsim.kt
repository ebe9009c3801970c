/*
 * Reads the device's eSIM info and saves whether it supports eSIM. Both steps run in a coroutine
 * on the application scope, so invoke returns before anything is saved.
 */
package com.elrefen.esim.domain

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.esim.data.EsimRepository
import kotlinx.coroutines.launch

open class SaveDeviceSupportsEsim(
    private val applicationCoroutineScope: CancellableScope,
    private val getDeviceEsimInfo: GetDeviceEsimInfo,
    private val esimRepository: EsimRepository
) {

    open operator fun invoke() {
        applicationCoroutineScope.launch {
            val esimDeviceInfo = getDeviceEsimInfo()
            esimRepository.saveDeviceSupportsEsim(esimDeviceInfo.deviceSupportsEsim)
        }
    }
}
