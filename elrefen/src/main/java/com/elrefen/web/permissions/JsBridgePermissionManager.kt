/*
 * Lists the permission for the bridge's device-info requests and the request code used when asking
 * for it.
 */
package com.elrefen.web.permissions

import android.Manifest
import com.elrefen.messenger.permissions.AbstractPermissionsManager
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.SystemPermissionsManager

/** The phone state permission that the bridge's device information needs. */
open class JsBridgePermissionManager(
    systemPermissionsManager: SystemPermissionsManager
) : AbstractPermissionsManager(systemPermissionsManager) {
    /**
     * READ_PHONE_STATE is the only permission requested.
     */
    override fun getRequestedPermissions(): Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * The request code under which the system's answer for this permission comes back.
     */
    override fun getRequestCode(): SystemPermissionRequestCode = SystemPermissionRequestCode.GET_DEVICE_INFO
}
