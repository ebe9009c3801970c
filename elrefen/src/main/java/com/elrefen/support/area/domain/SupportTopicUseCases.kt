package com.elrefen.support.area.domain

import com.elrefen.deferred.Promise
import com.lordalin.platform.commons.base.Either
import io.reactivex.Completable
import io.reactivex.Observable

// What the support topic screen asks of the assistant, which answers its topics: bound by the support adapters.

/** The answer to the topic asked for: its text and the assistant's suggestion, or why there is none. */
fun interface GetSupportTopic {
    operator fun invoke(): Observable<Either<SupportTopicError, SupportTopicResponse>>
}

/** Asks the assistant what it can suggest on the topic, in the given context (none: the default one). */
fun interface SendOOTsRequest {
    operator fun invoke(request: String, oots: String?): Completable
}

/** Asks the assistant for the topic's answer, in the given FAQ context (none: the default one). */
fun interface SendFAQRequest {
    operator fun invoke(request: String, faq: String?): Completable
}

/** Starts the assistant's conversation; fails when it can't be had. */
fun interface StartAssistant {
    operator fun invoke(): Promise<Unit, Throwable, Unit>
}

/** The topic could not be answered. */
class SupportTopicError(message: String?, cause: Throwable? = null) : Exception(message, cause)
