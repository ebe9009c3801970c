/*
 * Turns the adapter's speech events for one locale into a stream of strings. Partial and final
 * results become text, error events become a typed AssistantError, and the first FinalResult
 * closes the stream. cancel is passed straight to the adapter.
 */
package com.elrefen.messenger.speech2text

import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantGenericS2TError
import com.elrefen.assistant.data.model.exceptions.AssistantInsufficientPermissionsError
import com.elrefen.assistant.data.model.exceptions.AssistantNoMatchS2TError
import com.elrefen.assistant.data.model.exceptions.AssistantNotS2TAvailableError
import com.elrefen.assistant.data.model.exceptions.ListeningNoNetworkError
import com.elrefen.messenger.speech2text.adapters.SpeechToText.SpeechEvent
import io.reactivex.Observable
import com.elrefen.messenger.speech2text.adapters.SpeechToText as SpeechToTextAdapter

/**
 * Voice input for the assistant: the text heard so far, ending with the final text. A recognition
 * error ends it with an AssistantError.
 */
open class SpeechToText(private val speechToText: SpeechToTextAdapter) {

    /**
     * takeUntil comes before flatMap and emits the matching event before completing. The
     * FinalResult is therefore still turned into text, and then the stream completes and the
     * adapter's stream is disposed.
     */
    open fun runWithLocale(locale: String): Observable<String> =
        speechToText.start(locale)
            .takeUntil { it.eventType == SpeechEvent.EventType.FinalResult }
            .flatMap { event ->
                when (event.eventType) {
                    // A null partial or final text becomes an empty string, so subscribers never
                    // receive null.
                    SpeechEvent.EventType.PartialResult -> Observable.just(event.partialResult.orEmpty())
                    SpeechEvent.EventType.FinalResult -> Observable.just(event.result.orEmpty())
                    // An error event ends the stream; events of any other type emit nothing.
                    SpeechEvent.EventType.Error -> Observable.error(AssistantError(errorOf(event.errorType)))
                    else -> Observable.empty()
                }
            }

    open fun cancel() = speechToText.cancel()

    private fun errorOf(type: SpeechEvent.ErrorType?) = when (type) {
        // A timeout is reported as no match. A null or unlisted error type falls back to the
        // generic error.
        SpeechEvent.ErrorType.NoMatch, SpeechEvent.ErrorType.Timeout -> AssistantNoMatchS2TError()
        SpeechEvent.ErrorType.NotS2TAvailable -> AssistantNotS2TAvailableError()
        SpeechEvent.ErrorType.Permissions -> AssistantInsufficientPermissionsError()
        SpeechEvent.ErrorType.Network -> ListeningNoNetworkError()
        else -> AssistantGenericS2TError()
    }
}
