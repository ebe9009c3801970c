/*
 * Holds the phone number and message text for an APN configuration SMS.
 */
package com.elrefen.connectivitydiagnostics.domain

data class ApnSmsConfig(
    val phoneNumber: String,
    val message: String,
)
