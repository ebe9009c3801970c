package com.elrefen.apiclient.core.highway

import OKL.ErrorConstants
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequestSender
import com.elrefen.deferred.Promise
import com.lordalin.platform.commons.base.Either

/** What flows through the highway: outgoing requests, answers, server calls and state changes. */
abstract class ApiHighwayEvent

/** Where the highway connection stands. */
enum class Step {
    DISCONNECTED,
    CONNECTED_WITHOUT_HANDSHAKE,
    CONNECTED
}

/** What the socket reports: it opened, it closed, or a text message came. */
sealed class SocketEvent

object Connected : SocketEvent()

object Disconnected : SocketEvent()

/** Reports a settled request to its ApiRequestSender callback. */
@Suppress("UNCHECKED_CAST")
fun <R> ApiRequestSender.ApiRequestSenderCallback<R>.asyncRequestCallback(): (Promise.State, R?, ApiError?) -> Unit =
    { state, result, error ->
        onRequestFinished(if (state == Promise.State.RESOLVED) Either.Right(result as R) else Either.Left(error ?: ErrorConstants))
    }
