/*
 * Carries an authentication code together with a customer id and an issuer.
 */
package com.elrefen.liveperson.sdk

internal data class AuthenticationCodeResponse(
    val authenticationCode: String,
    val customerId: String,
    val issuer: String
)
