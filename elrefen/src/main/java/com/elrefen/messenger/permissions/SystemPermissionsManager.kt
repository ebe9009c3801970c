package com.elrefen.messenger.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The app's view of the Android permissions the user granted. */
open class SystemPermissionsManager(private val context: Context) {
    open fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
