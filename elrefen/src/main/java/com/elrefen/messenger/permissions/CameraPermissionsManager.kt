/*
 * Narrows the shared permission-manager flow to the camera permission alone, under the CAMERA
 * request code used to match the result.
 */
package com.elrefen.messenger.permissions

import android.Manifest

open class CameraPermissionsManager(
     systemPermissionsManager: SystemPermissionsManager
) : AbstractPermissionsManager(systemPermissionsManager) {

    override fun getRequestedPermissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    override fun getRequestCode(): SystemPermissionRequestCode {
        return SystemPermissionRequestCode.CAMERA
    }
}
