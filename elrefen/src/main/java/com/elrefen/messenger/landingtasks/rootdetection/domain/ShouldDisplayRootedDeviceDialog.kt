/*
 * Decides whether the rooted-device dialog should appear by combining a config switch, the stored
 * shown flag and root detection.
 */
package com.elrefen.messenger.landingtasks.rootdetection.domain

import com.lordalin.platform.commons.util.RootedDeviceDetector
import com.elrefen.messenger.landingtasks.rootdetection.data.RootDetectionRepository
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

internal class ShouldDisplayRootedDeviceDialog(
    private val getShowRootDetectionConfig: GetShowRootDetectionConfig,
    private val rootDetectionRepository: RootDetectionRepository,
    private val tweakRepository: TweakRepository,
    private val rootedDeviceDetector: RootedDeviceDetector
) {

    fun invoke(): Boolean {
        // All three must hold: config enabled, dialog not yet shown, and the device either
        // detected as rooted or forced rooted by the SET_PHONE_AS_ROOTED tweak, with an absent
        // tweak value treated as false. Short-circuiting means detection runs only when the first
        // two conditions pass. This check does not record the dialog as shown.
        if (
            getShowRootDetectionConfig() &&
            !rootDetectionRepository.isRootDialogAlreadyShown() &&
            (rootedDeviceDetector.isRooted() ||
                tweakRepository.getBoolean(TweakId.SET_PHONE_AS_ROOTED).orElse(false) == true)
        ) {
            return true
        }
        return false
    }
}
