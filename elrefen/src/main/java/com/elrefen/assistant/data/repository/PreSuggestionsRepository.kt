/*
 * Sends a pre-suggestions request over the conversation channel and stores whatever response is
 * handed back later. The request only yields a Completable, so callers read responses through the
 * storage observable.
 */
package com.elrefen.assistant.data.repository

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.GetPreSuggestionsRequest
import com.elrefen.assistant.data.storage.PreSuggestionsStorage
import com.elrefen.commons.log.Logger
import io.reactivex.Completable
import io.reactivex.Observable

open class PreSuggestionsRepository(private val directLine: DirectLineRepository, private val preSuggestionsStorage: PreSuggestionsStorage) {

    open fun getPreSuggestions(): Observable<AssistantConversationResponse> =
            preSuggestionsStorage.get()

    // Request methods
    open fun requestPreSuggestions(): Completable =
            directLine.sendRequest(GetPreSuggestionsRequest())

    /**
     * Logs the whole response before saving it; readers see it only through storage.
     */
    open fun saveAndSendPreSuggestions(preSuggestionsResponse: AssistantConversationResponse) {
        Logger.d("PreSuggestionsRepository", "Pre-suggestions received: $preSuggestionsResponse")
        preSuggestionsStorage.save(preSuggestionsResponse)
    }

}
