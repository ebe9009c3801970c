/*
 * Filters a fixed list of three runtime permissions down to those the context lacks; the request
 * method recomputes that list on each call and asks the activity for just those.
 */
package com.elrefen.evtavo.v2.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The permissions the speed test measures with: the location of the test and the network state. */
open class EvtaVoV2PermissionsManager(private val context: Context) {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * Keeps the order of the declared list; an empty array means all three are granted.
     */
    open fun missingPermissions(): Array<String> = permissions.filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }.toTypedArray()

    open fun requestMissingPermissions(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, missingPermissions(), requestCode)
    }
}
