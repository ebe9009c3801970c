package com.elrefen.messenger.appevent.usecase

import OKL.UnknownMessageDTO

import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.messenger.appevent.AppEventMessage
import com.elrefen.messenger.appevent.MessageDTO

import io.reactivex.Observable

/**
 * This use case provides a stream of [MessageDTO] coming from the Highway connection.
 * In case the event doesn't contain a MessageDTO object, the MessageDTO is replaced by [UnknownMessageDTO].
 */

open class GetAppEventsFromHighway(
        private val appEvents: AppEvents) {

    open operator fun invoke(): Observable<AppEventMessage> {
        return appEvents.events()
                .map {
                    // A payload that isn't a MessageDTO, including null, becomes
                    // UnknownMessageDTO. Subscribers therefore never get a null message.
                    val message = it.second as? MessageDTO ?: UnknownMessageDTO
                    // The pair's second is the message and its first is passed after it.
                    AppEventMessage(message, it.first)
                }
    }
}
