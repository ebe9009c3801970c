/*
 * Decides whether the SIM in a given slot belongs to one of the configured OB home networks. It
 * reads the slot's MCC/MNC and strips a leading zero from any MNC longer than one digit, on both
 * the slot code and every configured code, so differing formats still compare equal. A match then
 * also needs either network roaming or a carrier name that contains the app brand name.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck

import com.elrefen.connectivitydiagnostics.adapter.GetAppBrandName
import com.elrefen.connectivitydiagnostics.adapter.GetObHniCodesFromConfig
import com.elrefen.connectivitydiagnostics.domain.HomeNetworkIdentityCode
import com.elrefen.messenger.util.TelephonyInfo
import com.elrefen.messenger.util.TelephonySimSlotInfo

import java.util.Locale

open class IsObSimInsertedInSlot(private val getObHniCodesFromConfig: GetObHniCodesFromConfig,
                                 private val getHniCodeForSimInSlot: GetHniCodeForSimSlot,
                                 private val telephonySimSlotInfo: TelephonySimSlotInfo,
                                 private val getAppBrandName: GetAppBrandName,
                                 private val telephonyInfo: TelephonyInfo) {

    open operator fun invoke(simSlot: Int): Boolean {
        // A null code skips the comparison entirely and the method returns false.
        var simOperatorSlot = getHniCodeForSimInSlot(simSlot)
        if (simOperatorSlot != null) {
            //SimOperatorSlot contains mcc+mnc, in MNC sometimes the leading zero is eliminated and it generates
            //false negatives for the OB cases: Standardize it eliminating the first digit of two digit MNC
            val mnc = simOperatorSlot.mnc
            if (mnc.length > 1 && mnc.startsWith("0")) {
                val standardMnc = mnc.substring(1)
                simOperatorSlot = simOperatorSlot.copy(mnc = standardMnc)
            }
            return getObHniCodesFromConfig().map { homeNetworkIdentityCode ->
                var standardMnc = homeNetworkIdentityCode.mnc
                if (standardMnc.length > 1 && standardMnc.startsWith("0")) {
                    standardMnc = standardMnc.substring(1)
                }
                HomeNetworkIdentityCode(homeNetworkIdentityCode.mcc, standardMnc)
            }.run {
                // For example, a slot MNC "07" becomes "7" and matches a configured "07", which
                // also becomes "7", while a single "0" is left unchanged. An empty config list
                // gives false.
                isNotEmpty() && any { hniCode ->
                    hniCode == simOperatorSlot && (telephonyInfo.isNetworkRoaming() || carrierMatchesBrand(simSlot))
                }
            }
        }
        return false
    }

    private fun carrierMatchesBrand(simSlot: Int): Boolean {
        val carrierName = telephonySimSlotInfo.getSimOperatorCarrierName(simSlot)
        // Both names are upper-cased with the default locale, so the containment test ignores
        // case.
        return carrierName.toUpperCase(Locale.getDefault()).contains(getAppBrandName().toUpperCase(Locale.getDefault()))
    }
}
