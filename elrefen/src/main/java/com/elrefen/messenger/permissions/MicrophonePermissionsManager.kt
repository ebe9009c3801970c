/*
 * Supplies the microphone permission to the shared permissions manager base.
 */
package com.elrefen.messenger.permissions

import android.Manifest

/** The microphone permission, asked under the MICROPHONE request code. */
open class MicrophonePermissionsManager(
    systemPermissionsManager: SystemPermissionsManager
) : AbstractPermissionsManager(systemPermissionsManager) {
    /**
     * A single permission, so the request holds one entry.
     */
    override fun getRequestedPermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    override fun getRequestCode(): SystemPermissionRequestCode = SystemPermissionRequestCode.MICROPHONE
}
