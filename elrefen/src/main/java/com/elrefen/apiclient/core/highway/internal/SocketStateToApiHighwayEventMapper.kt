/*
 * Turns each socket event into a highway event. Connect and disconnect become connection states. A
 * text message is parsed with Moshi into a BasicMessage to decide whether it is an incoming
 * message or a response, and the raw text is kept in both cases.
 */
package com.elrefen.apiclient.core.highway.internal

import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.Connected
import com.elrefen.apiclient.core.highway.Disconnected
import com.elrefen.apiclient.core.highway.ConnectionState
import com.elrefen.apiclient.core.highway.IncomingMessage
import com.elrefen.apiclient.core.highway.Response
import com.elrefen.apiclient.core.highway.SocketEvent
import com.elrefen.apiclient.core.highway.SocketMessage
import com.elrefen.apiclient.core.highway.Step
import com.elrefen.json.MoshiJson

class SocketStateToApiHighwayEventMapper(private val moshi: MoshiJson) {

    operator fun invoke(socketEvent: SocketEvent): ApiHighwayEvent {
        return when (socketEvent) {
            // A fresh connection is reported as connected but not yet handshaken.
            Connected -> ConnectionState(Step.CONNECTED_WITHOUT_HANDSHAKE)
            Disconnected -> ConnectionState(Step.DISCONNECTED)
            is SocketMessage -> {
                val socketMessage = socketEvent.message
                val basicMessage = moshi.fromJson(socketMessage, BasicMessage::class.java)
                basicMessage?.let {
                    when {
                        // A method field takes precedence over an id, so a message carrying both
                        // becomes an IncomingMessage with the id attached.
                        it.method != null -> {
                            IncomingMessage(it.method, it.id, socketMessage)
                        }
                        it.id != null -> {
                            Response(it.id, socketMessage)
                        }
                        else -> {
                            // A message with neither a method nor an id is rejected in the same
                            // way as one that fails to parse.
                            throw RuntimeException("Could not parse message $socketMessage")
                        }
                    }
                } ?: throw RuntimeException("Could not parse message $socketMessage")
            }
        }
    }
}
