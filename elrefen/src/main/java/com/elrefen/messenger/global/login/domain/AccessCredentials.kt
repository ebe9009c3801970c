/*
 * Login credentials made of a username, a refresh token and an optional access token.
 */
package com.elrefen.messenger.global.login.domain

data class AccessCredentials @JvmOverloads constructor(
    val username: String,
    val refreshToken: String,
    val accessToken: String? = null
) : LoginCredentials()
