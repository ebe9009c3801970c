package com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetIncompatibleDevicesList
import com.elrefen.messenger.util.SystemUtils

import java.util.Locale

class IsApnIssueDiagnosticSupported(
    private val systemUtils: SystemUtils,
    private val connectivityDiagnosticsRepository: ConnectivityDiagnosticsRepository,
    private val getIncompatibleDevicesList: GetIncompatibleDevicesList
) {
    operator fun invoke(): Boolean {
        with(connectivityDiagnosticsRepository) {
            // The first result is stored in the repository, so the asset is read and matched only
            // until an answer has been saved.
            if (isApnCompatibilityAlreadyChecked()) {
                return isDeviceCompatibleWithApnDiagnostic()
            }
            // The device is incompatible when its model is listed under its maker
            val isIncompatible = incompatibleMap[systemUtils.deviceMaker.uppercase(Locale.ROOT)]?.let { list ->
                list.any { normalizeForComparison(it) == normalizeForComparison(systemUtils.deviceModel) }
            } ?: false
            // A maker absent from the map counts as compatible, and that answer is saved too.
            return (!isIncompatible).also { setDeviceCompatibilityForApnDiagnostic(it) }
        }
    }

    /**
     * Every access re-reads and parses the asset. Lookup keys are the maker upper-cased, so map
     * keys must already be upper case.
     */
    private val incompatibleMap: Map<String, List<String>>
        get() = getIncompatibleDevicesList()

    companion object {
        // Upper-cases with the root locale and removes all whitespace, so "Galaxy S7" and
        // "galaxy s7 " both become "GALAXYS7".
        fun normalizeForComparison(s: String) = s.uppercase(Locale.ROOT).replace("\\s+".toRegex(), "")
    }
}
