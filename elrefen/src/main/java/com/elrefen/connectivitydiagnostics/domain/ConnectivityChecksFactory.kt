/*
 * Turns the enabled check lists into check objects to run, handing back the injected instances
 * rather than creating new ones. No-connectivity checks are filtered by device compatibility and
 * then mapped one-to-one, which keeps the configured order and any duplicates. Slow-connection
 * checks are not filtered, and every entry maps to the same SIM-in-slot-two check.
 */
package com.elrefen.connectivitydiagnostics.domain

import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsDeviceCompatibleWithDiagnostic
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.AirplaneModeCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnIssuesCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnLiteIssuesCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ConnectivityCheck
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.MobileDataDisabledCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.RoamingDataDisabledCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SimAbsentCase
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SlowConnectionSimInSlotTwo

open class ConnectivityChecksFactory(
    private val isDeviceCompatibleWithDiagnostic: IsDeviceCompatibleWithDiagnostic,
    private val enabledNoConnectivityChecks: List<NoConnectivityCheck>,
    private val enabledSlowConnectivityChecks: List<SlowConnectivityCheck>,
    private val airplaneModeCase: AirplaneModeCase,
    private val simAbsentCase: SimAbsentCase,
    private val mobileDataDisabledCase: MobileDataDisabledCase,
    private val roamingDataDisabledCase: RoamingDataDisabledCase,
    private val apnIssuesCase: ApnIssuesCase,
    private val apnLiteIssuesCase: ApnLiteIssuesCase,
    private val slowConnectionSimInSlotTwo: SlowConnectionSimInSlotTwo,
) {

    open fun createNoConnectivityChecks(): List<ConnectivityCheck> {
        return enabledNoConnectivityChecks
            .filter {
                // Keeps only checks for which isDeviceCompatibleWithDiagnostic returns true. An
                // empty input, or no check passing, yields an empty list.
                isDeviceCompatibleWithDiagnostic(it)
            }
            .map {
                // The when has no else branch, so a new NoConnectivityCheck value will not compile
                // until it is mapped here. For example, [SIM_ABSENT, APN_ISSUE] with both
                // compatible gives [simAbsentCase, apnIssuesCase].
                when (it) {
                    NoConnectivityCheck.AIRPLANE_MODE -> airplaneModeCase
                    NoConnectivityCheck.SIM_ABSENT -> simAbsentCase
                    NoConnectivityCheck.MOBILE_DATA_DISABLED -> mobileDataDisabledCase
                    NoConnectivityCheck.ROAMING_DATA_DISABLED -> roamingDataDisabledCase
                    NoConnectivityCheck.APN_ISSUE -> apnIssuesCase
                    NoConnectivityCheck.APN_ISSUE_LITE -> apnLiteIssuesCase
                }
            }
    }

    open fun createSlowConnectionCheck(): List<ConnectivityCheck> {
        return enabledSlowConnectivityChecks
            .map {
                // Every enabled slow check yields this same instance whatever its value, so two
                // entries put it in the list twice.
                slowConnectionSimInSlotTwo
            }
    }

}
