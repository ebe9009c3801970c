/*
 * Holds mcc and mnc as strings, each defaulting to "0" when not given.
 */
package com.elrefen.connectivitydiagnostics.domain

data class HomeNetworkIdentityCode(
    val mcc: String = "0",
    val mnc: String = "0",
)
