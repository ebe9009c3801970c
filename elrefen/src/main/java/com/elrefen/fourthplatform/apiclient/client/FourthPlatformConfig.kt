/*
 * Holds the access token and base URL each request is sent with.
 */
package com.elrefen.fourthplatform.apiclient.client

data class FourthPlatformConfig(val accessToken: String, val baseUrl: String)
