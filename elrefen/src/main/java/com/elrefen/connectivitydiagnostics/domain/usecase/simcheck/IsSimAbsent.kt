package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck

import android.Manifest
import com.elrefen.messenger.permissions.SystemPermissionsManager
import com.elrefen.messenger.util.TelephonySimSlotInfo

/** No SIM of the app's own brand sits in any of the phone's slots (told only with the phone-state permission). */
open class IsSimAbsent(
    private val permissionsManager: SystemPermissionsManager,
    private val obSimInsertedInSlot: IsObSimInsertedInSlot,
    private val simSlotInfo: TelephonySimSlotInfo
) {
    open operator fun invoke(): Boolean =
        permissionsManager.hasPermission(Manifest.permission.READ_PHONE_STATE) &&
            (0 until simSlotInfo.getSlotCount()).none { obSimInsertedInSlot(it) }
}
