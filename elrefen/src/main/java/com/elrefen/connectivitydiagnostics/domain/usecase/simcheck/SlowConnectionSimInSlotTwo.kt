/*
 * Decides when to tell the user that a SIM in the second slot is slowing the connection.
 * IsSimInSlot2ConnectionSlow checks the SIM layout and the network type.
 * SlowConnectionSimInSlotTwo adds the connected state and a one-day limit, kept as the last shown
 * time in the repository, which displayFeedback updates.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck

import android.Manifest
import com.elrefen.commons.network.NetworkType
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSlowConnectionForSimInSlot2Feedback
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ConnectivityCheck
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.permissions.SystemPermissionsManager
import com.elrefen.messenger.util.TelephonySimSlotInfo
import com.elrefen.messenger.util.TimeProvider

/** The brand's SIM sits in the second slot only, and the mobile connection is slow (2G/3G). */
open class IsSimInSlot2ConnectionSlow(
    private val simUtils: SimUtils,
    private val obSimInsertedInSlot: IsObSimInsertedInSlot,
    private val permissionsManager: SystemPermissionsManager,
    private val simSlotInfo: TelephonySimSlotInfo,
) {
    /**
     * Needs the phone-state permission, a dual-SIM phone, no brand SIM in slot 0 and one in slot
     * 1. Any network type other than 2G or 3G fails it.
     */
    open operator fun invoke(): Boolean =
        permissionsManager.hasPermission(Manifest.permission.READ_PHONE_STATE) && simSlotInfo.isDualSim() &&
            !obSimInsertedInSlot(0) && obSimInsertedInSlot(1) &&
            simUtils.getActiveNetworkType().let { it == NetworkType.MOBILE_2G || it == NetworkType.MOBILE_3G }
}

/** Tells that the SIM in the second slot slows the connection, at most once a day, while connected. */
open class SlowConnectionSimInSlotTwo(
    private val connectionMonitor: ConnectionMonitor,
    private val isSimInSlot2ConnectionSlow: IsSimInSlot2ConnectionSlow,
    private val showFeedback: ShowSlowConnectionForSimInSlot2Feedback,
    private val timeProvider: TimeProvider,
    private val repository: ConnectivityDiagnosticsRepository,
) : ConnectivityCheck {

    /**
     * && stops at the first false, so the SIM query runs only when connected and a day has passed.
     * For example, last shown at 1,000 ms and now 86,400,999 ms gives 86,399,999 < 86,400,000, so
     * no feedback.
     */
    override fun shouldDisplayConnectivityFeedback(): Boolean =
        connectionMonitor.isConnected &&
            timeProvider.systemCurrentTimeMillis - repository.getLastTimeSimInSlot2FeedbackShown() >= ONE_DAY_MILLIS &&
            isSimInSlot2ConnectionSlow()

    override fun displayFeedback() = showFeedback().also {
        // The time is stored after the snackbar is built, which starts the next one-day wait.
        repository.setLastTimeSimInSlot2FeedbackShown(timeProvider.systemCurrentTimeMillis)
    }

    companion object {
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
