/*
 * Maps the device's active connection to a NetworkType. getActiveNetworkType() fetches the active
 * NetworkInfo from NetworkUtils and returns null when there is none. Otherwise
 * getNetworkTypeFromNetworkInfo() classifies Wi-Fi directly and sorts mobile connections by the
 * TelephonyManager radio technology into 2G, 3G, 4G or other. Anything else becomes OTHER.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck

import android.annotation.SuppressLint
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS

import com.elrefen.commons.adapter.HasPermissionToGetNetworkType
import com.elrefen.commons.network.NetworkType
import com.elrefen.commons.network.NetworkUtils

/**
 * Resolves the type of the active network connection.
 */
open class SimUtils(private val networkUtils: NetworkUtils,
                    private val hasPermissionToGetNetworkType: HasPermissionToGetNetworkType,
                    private val telephonyManager: TelephonyManager) {

    /**
     * Null means there is no active network, which callers must handle apart from OTHER.
     */
    open fun getActiveNetworkType(): NetworkType? {
        val networkInfo = networkUtils.getActiveNetworkInfo()
        return networkInfo?.let { getNetworkTypeFromNetworkInfo(it) }
    }

    /**
     * The annotation silences the lint check for reading telephonyManager.networkType, which is
     * only read after hasPermissionToGetNetworkType() returns true.
     */
    @SuppressLint("MissingPermission") //we check the permission with hasPermissionToGetNetworkType()
    open fun getNetworkTypeFromNetworkInfo(networkInfo: NetworkInfo): NetworkType {
        // Connection types other than TYPE_WIFI and TYPE_MOBILE all map to OTHER.
        return when (networkInfo.type) {
            TYPE_WIFI -> NetworkType.WIFI
            TYPE_MOBILE -> {
                // Without that permission the mobile generation cannot be read, so the result
                // falls back to MOBILE_OTHER instead of a guess.
                if (hasPermissionToGetNetworkType()) {
                    // TelephonyManager network type constants are grouped by generation. Any value
                    // not listed in a group, NETWORK_TYPE_UNKNOWN included, falls to MOBILE_OTHER.
                    when (telephonyManager.networkType) {
                        NETWORK_TYPE_CDMA,
                        NETWORK_TYPE_GPRS,
                        NETWORK_TYPE_EDGE,
                        NETWORK_TYPE_1xRTT,
                        NETWORK_TYPE_IDEN,
                        NETWORK_TYPE_GSM -> NetworkType.MOBILE_2G
                        NETWORK_TYPE_UMTS,
                        NETWORK_TYPE_EVDO_0,
                        NETWORK_TYPE_EVDO_A,
                        NETWORK_TYPE_HSDPA,
                        NETWORK_TYPE_HSUPA,
                        NETWORK_TYPE_HSPA,
                        NETWORK_TYPE_EVDO_B,
                        NETWORK_TYPE_EHRPD,
                        NETWORK_TYPE_HSPAP,
                        NETWORK_TYPE_TD_SCDMA -> NetworkType.MOBILE_3G
                        // IWLAN is counted as 4G together with LTE.
                        NETWORK_TYPE_LTE,
                        NETWORK_TYPE_IWLAN -> NetworkType.MOBILE_4G
                        else -> NetworkType.MOBILE_OTHER
                    }
                } else {
                    NetworkType.MOBILE_OTHER
                }
            }
            else -> NetworkType.OTHER
        }
    }
}
