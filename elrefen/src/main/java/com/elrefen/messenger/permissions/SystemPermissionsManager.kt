package com.elrefen.messenger.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Checks and asks for Android permissions; the answers come back under the given request code. */
open class SystemPermissionsManager(private val context: Context) {
    open fun hasPermissions(permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    open fun askForPermissions(activity: Activity, permissions: Array<String>, requestCode: SystemPermissionRequestCode) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode.index)

    @Suppress("DEPRECATION")
    open fun askForPermissions(fragment: Fragment, permissions: Array<String>, requestCode: SystemPermissionRequestCode) =
        fragment.requestPermissions(permissions, requestCode.index)

    open fun areAllPermissionsGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
