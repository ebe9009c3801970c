package com.elrefen.messenger.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.elrefen.android.AndroidInfo
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.messenger.permissions.location.ShowBackgroundLocationPermissionRationaleIfNeeded

/**
 * Asks the system for the start-up permissions still to be asked, one request at a time: first
 * those that aren't location, then foreground location, then background location, which from
 * Android 11 is asked on its own. The last request goes with [SystemPermissionRequestCode.INITIAL],
 * the earlier ones with the codes after which the main screen asks again.
 */
open class InitialPermissionsManager(
    storage: KeyValueStorage,
    private val systemPermissionsManager: SystemPermissionsManager,
    private val androidInfo: AndroidInfo,
    private val showLocationPermissionsRationaleIfNeeded: ShowLocationPermissionsRationaleIfNeeded,
    private val showBackgroundLocationPermissionRationaleIfNeeded: ShowBackgroundLocationPermissionRationaleIfNeeded,
    private val initialPermissionsBL: InitialPermissionsBL
) {

    open fun shouldRequestInitialPermissions(): Boolean = initialPermissionsBL.getPermissionsThatShouldBeAsked().isNotEmpty()

    open fun markPermissionsAsAlreadyRequested(permissions: Set<String>) =
        initialPermissionsBL.saveInitialPermissionsAlreadyRequested(permissions)

    open fun askForInitialPermissions(activity: Activity) {
        val toAsk = initialPermissionsBL.getPermissionsThatShouldBeAsked()
        val foreground = toAsk.intersect(FOREGROUND_LOCATION)
        val background = toAsk.intersect(setOf(BACKGROUND_LOCATION))
        val others = toAsk - foreground - background
        val backgroundOnItsOwn = androidInfo.isSDKCompatible(Build.VERSION_CODES.R)
        when {
            others.isNotEmpty() -> ask(activity, others,
                if (foreground.isEmpty() && background.isEmpty()) SystemPermissionRequestCode.INITIAL else SystemPermissionRequestCode.INITIAL_NON_LOCATION)
            foreground.isNotEmpty() -> {
                val location = if (backgroundOnItsOwn) foreground else foreground + background
                showLocationPermissionsRationaleIfNeeded(location) {
                    ask(activity, location,
                        if (backgroundOnItsOwn && background.isNotEmpty()) SystemPermissionRequestCode.INITIAL_LOCATION_FG else SystemPermissionRequestCode.INITIAL)
                }
            }
            background.isNotEmpty() -> showBackgroundLocationPermissionRationaleIfNeeded(
                onAccept = { ask(activity, background, SystemPermissionRequestCode.INITIAL) },
                onPermissionNotAvailableToAsk = { answer(activity, SystemPermissionRequestCode.INITIAL_LOCATION_CAN_NOT_ASK_FOR_BACKGROUND, background) },
                onCancelClicked = { answer(activity, SystemPermissionRequestCode.INITIAL_LOCATION_FG_REJECTED, emptySet()) })
            // Nothing left: the system manager answers ALREADY_GRANTED.
            else -> systemPermissionsManager.askForNotGrantedPermissionsOnly(activity, emptyArray(), SystemPermissionRequestCode.INITIAL)
        }
    }

    private fun ask(activity: Activity, permissions: Set<String>, requestCode: SystemPermissionRequestCode) =
        systemPermissionsManager.askForPermissions(activity, permissions.toTypedArray(), requestCode)

    /** Answers the screen as the system would, for a step the system is not asked. */
    private fun answer(activity: Activity, requestCode: SystemPermissionRequestCode, permissions: Set<String>) {
        (activity as? ActivityCompat.OnRequestPermissionsResultCallback)?.onRequestPermissionsResult(requestCode.index,
            permissions.toTypedArray(), IntArray(permissions.size) { PackageManager.PERMISSION_DENIED })
    }

    private companion object {
        val FOREGROUND_LOCATION = setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        const val BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"
    }
}
