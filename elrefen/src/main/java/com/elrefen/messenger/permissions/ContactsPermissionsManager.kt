/*
 * Wraps the system permission manager for the two contacts permissions, each checked and asked
 * separately.
 */
package com.elrefen.messenger.permissions

import android.Manifest
import androidx.fragment.app.Fragment

/** Reading and writing the device's contacts: whether the app may, and asking the user. */
open class ContactsPermissionsManager(private val systemPermissionsManager: SystemPermissionsManager) {

    /**
     * Reading and writing are separate permissions, so holding one says nothing about the other.
     */
    open fun hasReadContactsPermission(): Boolean =
        systemPermissionsManager.hasPermission(Manifest.permission.READ_CONTACTS)

    open fun hasWriteContactsPermission(): Boolean =
        systemPermissionsManager.hasPermission(Manifest.permission.WRITE_CONTACTS)

    /**
     * Each request asks for one permission under its own request code, so the result callback can
     * tell reading from writing.
     */
    open fun askForReadContactsPermission(fragment: Fragment) = systemPermissionsManager.askForPermissions(
        fragment, arrayOf(Manifest.permission.READ_CONTACTS), SystemPermissionRequestCode.READ_CONTACTS
    )

    open fun askForWriteContactsPermission(fragment: Fragment) = systemPermissionsManager.askForPermissions(
        fragment, arrayOf(Manifest.permission.WRITE_CONTACTS), SystemPermissionRequestCode.WRITE_CONTACTS
    )
}
