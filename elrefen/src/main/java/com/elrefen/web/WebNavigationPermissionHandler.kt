/*
 * Sends permission requests from web navigation to the matching permission manager, then reports
 * the outcome back to the caller. askForPermissions starts the prompt for a supported request code
 * and stores the callback under that code. onPermissionsResult maps the raw integer code back to
 * an enum value, checks again whether the permission is now held, and passes that Boolean to the
 * stored callback. A result can reach a callback only if an earlier askForPermissions call
 * registered one.
 */
package com.elrefen.web

import androidx.fragment.app.Fragment
import com.elrefen.messenger.permissions.CameraPermissionsManager
import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.messenger.permissions.LocationPermissionsManager
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.SystemPermissionRequestCode.CAMERA
import com.elrefen.messenger.permissions.SystemPermissionRequestCode.GET_DEVICE_INFO
import com.elrefen.messenger.permissions.SystemPermissionRequestCode.LOCATION
import com.elrefen.messenger.permissions.SystemPermissionRequestCode.READ_CONTACTS
import com.elrefen.messenger.permissions.SystemPermissionRequestCode.WRITE_CONTACTS
import com.elrefen.web.permissions.JsBridgePermissionManager
import java.util.NoSuchElementException

open class WebNavigationPermissionHandler(
    private val contactsPermissionsManager: ContactsPermissionsManager,
    private val locationPermissionsManager: LocationPermissionsManager,
    private val cameraPermissionsManager: CameraPermissionsManager,
    private val jsBridgePermissionManager: JsBridgePermissionManager,
    private val fragment: Fragment
) {
    /**
     * Keyed by the enum request code. This is the only state shared by the two methods.
     */
    private val callbackHandler = CallbackHandler<SystemPermissionRequestCode, Boolean>()

    open fun askForPermissions(systemPermissionRequestCode: SystemPermissionRequestCode, callback: (Boolean) -> Unit) {
        var shouldRegisterCallback = true

        when (systemPermissionRequestCode) {
            LOCATION -> locationPermissionsManager.askForPermissions(fragment)
            READ_CONTACTS -> contactsPermissionsManager.askForReadContactsPermission(fragment)
            WRITE_CONTACTS -> contactsPermissionsManager.askForWriteContactsPermission(fragment)
            CAMERA -> cameraPermissionsManager.askForPermissions(fragment)
            GET_DEVICE_INFO -> jsBridgePermissionManager.askForPermissions(fragment)
            else -> shouldRegisterCallback = false
        }
        // A callback is registered only when a prompt was started, so a callback for an
        // unsupported code is never kept or called.
        if (shouldRegisterCallback) {
            callbackHandler.register(systemPermissionRequestCode, callback)
        }
    }

    open fun onPermissionsResult(requestCode: Int): Boolean {
        var result = false

        // Matches on the enum's index field. For example, a requestCode equal to CAMERA.index
        // selects CAMERA.
        SystemPermissionRequestCode.values().firstOrNull { it.index == requestCode }?.let {
            // The result is read from the current permission state, not from the grant results, so
            // it is true only if the permission is held at this moment.
            result = when (it) {
                READ_CONTACTS -> contactsPermissionsManager.hasReadContactsPermission()
                WRITE_CONTACTS -> contactsPermissionsManager.hasWriteContactsPermission()
                LOCATION -> locationPermissionsManager.hasPermissions()
                CAMERA -> cameraPermissionsManager.hasPermissions()
                GET_DEVICE_INFO -> jsBridgePermissionManager.hasPermissions()
                else -> false
            }
            // Returns whatever CallbackHandler.onResult reports for this code and result.
            return callbackHandler.onResult(it, result)
        }

        // An integer that matches no enum index throws instead of returning false, so callers must
        // pass only codes that come from this enum.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
