package com.elrefen.core.adapter.permissions

import com.elrefen.inappmessages.InAppMessagesLauncher
import com.elrefen.messenger.permissions.ShowPermissionsInApp
import com.elrefen.messenger.permissions.SystemPermissionRequestCode

/**
 * Explains the start-up permissions with the in-app message of the source with [scheme]; its closing comes back to the
 * main screen as the result of [SystemPermissionRequestCode.INITIAL], after which the system asks for them.
 */
class ShowPermissionsInAppAdapter(private val launcher: InAppMessagesLauncher, private val scheme: String) : ShowPermissionsInApp {
    override fun invoke() = launcher.launchExternal(scheme, SystemPermissionRequestCode.INITIAL.index)
}
