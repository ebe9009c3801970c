/*
 * At construction it builds its own repository over the given key-value storage and, from that
 * repository, the check use case. execute() asks the check and, when the check says yes, shows the
 * dialog and records that it was shown.
 */
package com.elrefen.messenger.landingtasks.rootdetection

import android.app.Activity
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.landingtasks.rootdetection.data.RootDetectionRepository
import com.elrefen.messenger.landingtasks.rootdetection.domain.GetShowRootDetectionConfig
import com.elrefen.messenger.landingtasks.rootdetection.domain.ShouldDisplayRootedDeviceDialog
import com.elrefen.messenger.landingtasks.rootdetection.view.RootDetectionDialog
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.lordalin.platform.commons.util.RootedDeviceDetector

/** The landing screen's check: on a rooted device the warning is shown, once. */
class RootDetectionTask(
    private val activity: Activity,
    getShowRootDetectionConfig: GetShowRootDetectionConfig,
    preferences: KeyValueStorage,
    tweakRepository: TweakRepository,
    rootedDeviceDetector: RootedDeviceDetector
) {
    private val repository = RootDetectionRepository(preferences)
    /**
     * The check is given the same repository that records the shown flag at 593.
     */
    private val shouldDisplayRootedDeviceDialog =
        ShouldDisplayRootedDeviceDialog(getShowRootDetectionConfig, repository, tweakRepository, rootedDeviceDetector)

    fun execute() {
        if (shouldDisplayRootedDeviceDialog.invoke()) {
            RootDetectionDialog(activity).show()
            // Recorded right after the dialog is shown, through the repository the check was
            // given.
            repository.setRootDialogShown()
        }
    }
}
