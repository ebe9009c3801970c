/*
 * Provides the two objects the connectivity diagnostics need. The first is a checks factory that
 * gets both check lists from the config and the case use cases. The second is the diagnostics
 * object that screens call on start and pause. The config and the enabled flag are each read once
 * per provide call, so a later change does not reach an object that was already built. When the
 * diagnostics are disabled, callers still get a non-null object, one that does nothing.
 */
package com.elrefen.connectivitydiagnostics.ioc

import com.elrefen.connectivitydiagnostics.domain.ConnectivityChecksFactory
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnosticsManager
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig
import com.elrefen.connectivitydiagnostics.domain.usecase.config.IsConnectivityDiagnosticsEnabled
import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsDeviceCompatibleWithDiagnostic
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.AirplaneModeCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnIssuesCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnLiteIssuesCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.MobileDataDisabledCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.RoamingDataDisabledCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SimAbsentCase
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SlowConnectionSimInSlotTwo

/** Builds the checks the session config enables, and runs the diagnostics only when it switches them on. */
open class ConnectivityDiagnosticsModule {

    /**
     * config() runs once, and that single result supplies both check lists, so the lists cannot
     * come from two different reads.
     */
    open fun provideConnectivityChecksFactory(
        diagnostic: IsDeviceCompatibleWithDiagnostic, config: GetConnectivityDiagnosticsConfig, airplaneModeCase: AirplaneModeCase,
        simAbsentCase: SimAbsentCase, mobileDataDisabledCase: MobileDataDisabledCase, roamingDataDisabledCase: RoamingDataDisabledCase,
        apnIssuesCase: ApnIssuesCase, apnLiteIssuesCase: ApnLiteIssuesCase, slowConnectionSimInSlotTwo: SlowConnectionSimInSlotTwo,
    ): ConnectivityChecksFactory = config().let {
        // The arguments are positional: noConnectivityChecks must come before
        // slowConnectivityChecks, and the seven cases follow in the constructor's order.
        ConnectivityChecksFactory(diagnostic, it.noConnectivityChecks, it.slowConnectivityChecks, airplaneModeCase, simAbsentCase,
            mobileDataDisabledCase, roamingDataDisabledCase, apnIssuesCase, apnLiteIssuesCase, slowConnectionSimInSlotTwo)
    }

    /**
     * The enabled flag is checked only here. If it is off at this point, the holder keeps the
     * no-op object even if the flag later turns on.
     */
    open fun provideConnectivityDiagnostics(
        isConnectivityDiagnosticsEnabled: IsConnectivityDiagnosticsEnabled,
        connectivityDiagnosticsManager: ConnectivityDiagnosticsManager,
    ): ConnectivityDiagnostics = if (isConnectivityDiagnosticsEnabled()) connectivityDiagnosticsManager else NoConnectivityDiagnostics

    /**
     * This object holds no state, so one instance can serve every screen.
     */
    private object NoConnectivityDiagnostics : ConnectivityDiagnostics {
        override fun onStart() = Unit

        /**
         * Pause does nothing, like start, so calls on disabled diagnostics have no effect.
         */
        override fun onPause() = Unit
    }
}
