package com.elrefen.messenger.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The app's view of the Android permissions the user granted. */
open class SystemPermissionsManager(private val context: Context) {
    open fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    open fun hasPermissions(permissions: Array<String>): Boolean = permissions.all { hasPermission(it) }

    /** Asks for the permissions; the answer comes back under the request code. */
    open fun askForPermissions(activity: Activity, permissions: Array<String>, requestCode: SystemPermissionRequestCode) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode.index)

    @Suppress("DEPRECATION")
    open fun askForPermissions(fragment: Fragment, permissions: Array<String>, requestCode: SystemPermissionRequestCode) =
        fragment.requestPermissions(permissions, requestCode.index)

    open fun areAllPermissionsGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
