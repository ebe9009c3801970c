/*
 * Abstracts the runtime permission checks and requests that the managers in this package call.
 */
package com.elrefen.messenger.permissions

import android.app.Activity
import androidx.fragment.app.Fragment

/** The system's runtime permissions: which are granted, and asking for the missing ones. */
interface SystemPermissionsManager {
    fun hasPermission(permission: String): Boolean
    fun hasPermissions(permissions: Array<String>): Boolean
    /**
     * InitialPermissionsManager calls this with an empty array once nothing is left to ask.
     */
    fun askForNotGrantedPermissionsOnly(activity: Activity, permissions: Array<String>, requestCode: SystemPermissionRequestCode)
    fun askForPermissions(activity: Activity, permissions: Array<String>, requestCode: SystemPermissionRequestCode)
    /**
     * The fragment overload is the one the contacts manager uses.
     */
    fun askForPermissions(fragment: Fragment, permissions: Array<String>, requestCode: SystemPermissionRequestCode)
    /**
     * Decides from the grant results that the system returns for a request.
     */
    fun areAllPermissionsGranted(grantResults: IntArray): Boolean
}
