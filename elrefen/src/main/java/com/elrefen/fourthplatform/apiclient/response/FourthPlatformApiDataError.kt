/*
 * An API error carrying a server code and message, both nullable.
 */
package com.elrefen.fourthplatform.apiclient.response

data class FourthPlatformApiDataError(val code: String?, val message: String?) :
    FourthPlatformApiError()
