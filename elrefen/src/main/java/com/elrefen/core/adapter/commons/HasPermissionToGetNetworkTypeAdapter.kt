package com.elrefen.core.adapter.commons

import android.Manifest
import com.elrefen.commons.adapter.HasPermissionToGetNetworkType
import com.elrefen.messenger.permissions.SystemPermissionsManager

/** The network type is read from the telephony service, which needs the phone-state permission. */
class HasPermissionToGetNetworkTypeAdapter(private val permissionsManager: SystemPermissionsManager) : HasPermissionToGetNetworkType {
    override fun invoke(): Boolean = permissionsManager.hasPermission(Manifest.permission.READ_PHONE_STATE)
}
