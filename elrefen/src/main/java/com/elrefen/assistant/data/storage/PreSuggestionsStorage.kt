/*
 * Keeps the latest pre-suggestions response in memory in a BehaviorSubject, which replays it to
 * each new subscriber of get.
 */
package com.elrefen.assistant.data.storage

import com.elrefen.assistant.data.model.AssistantConversationResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class PreSuggestionsStorage {

    private var subject: BehaviorSubject<AssistantConversationResponse> = BehaviorSubject.create()


    open fun save(preSuggestions: AssistantConversationResponse) {
        subject.onNext(preSuggestions)
    }

    open fun get(): Observable<AssistantConversationResponse> {
        return subject
    }

    open fun reset() {
        // Observables taken from get before a reset keep the old subject and miss every later
        // save.
        subject = BehaviorSubject.create()
    }
}
