/*
 * Highway event pairing a numeric id with a raw message string.
 */
package com.elrefen.apiclient.core.highway

data class Response(val id: Long, val message: String) : ApiHighwayEvent()
