/*
 * Socket event that wraps one raw message string.
 */
package com.elrefen.apiclient.core.highway

data class SocketMessage(val message: String) : SocketEvent()
