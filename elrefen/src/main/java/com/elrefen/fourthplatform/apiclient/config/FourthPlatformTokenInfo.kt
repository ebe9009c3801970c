/*
 * Holds the access token and user id that a token response maps to.
 */
package com.elrefen.fourthplatform.apiclient.config

data class FourthPlatformTokenInfo(
    val accessToken: String,
    val userId: String
)
