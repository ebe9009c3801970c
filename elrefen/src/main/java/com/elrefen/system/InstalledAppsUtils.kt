/*
 * Checks whether a package is installed by querying PackageManager for its info.
 */
package com.elrefen.system

import android.content.Context
import android.content.pm.PackageManager
import com.lordalin.platform.commons.compat.getPackageInfoCompat

fun Context.isAppInstalled(packageName: String) : Boolean {
    return try {
        packageManager.getPackageInfoCompat(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch(e: PackageManager.NameNotFoundException) {
        false
    }
}
