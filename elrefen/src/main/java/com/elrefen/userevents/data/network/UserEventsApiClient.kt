/*
 * Sends one user event to the backend by its raw name.
 */
package com.elrefen.userevents.data.network

interface UserEventsApiClient {
    fun sendUserEvent(eventName: String)
}
