/*
 * Supplies the location permissions and request code to the shared permissions manager base.
 */
package com.elrefen.messenger.permissions

import android.Manifest

open class LocationPermissionsManager(
    systemPermissionsManager: SystemPermissionsManager
) : AbstractPermissionsManager(systemPermissionsManager) {
    /**
     * Fine and coarse location are asked together in one request.
     */
    override fun getRequestedPermissions(): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun getRequestCode(): SystemPermissionRequestCode = SystemPermissionRequestCode.LOCATION
}
