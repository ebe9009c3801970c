package com.elrefen.esim.domain

import com.elrefen.esim.data.EsimRepository

/**
 * Returns the EID of a compatible device or null otherwise.
 * To be compatible, we check the followings steps in order:
 * - Esim feature flag is ON
 * - Check if device have the minimum requirements of hardware to support esims.
 * - Check if device is whitelisted by server
 */
class GetDeviceEsimInfo(private val isEsimFeatureEnabled: () -> Boolean,
                        private val isDeviceAllowedByServerForEsim: IsDeviceAllowedByServerForEsim,
                        private val esimRepository: EsimRepository) {

    /**
     * Short-circuits: the server check is skipped when the feature is off or the hardware lacks
     * support, and getEid is called only after the server allows the device.
     */
    suspend operator fun invoke(): EsimInfo {
        if (! isEsimFeatureEnabled() || ! esimRepository.doesThisDeviceSupportsEsim()) {
            return EsimInfo(deviceSupportsEsim = false, eid = null)
        }

        val deviceAllowedByServerForEsim = isDeviceAllowedByServerForEsim()

        return EsimInfo(
            deviceSupportsEsim = deviceAllowedByServerForEsim,
            eid = if (deviceAllowedByServerForEsim) esimRepository.getEid() else null
        )
    }
}
