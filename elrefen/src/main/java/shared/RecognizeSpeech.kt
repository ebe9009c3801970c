/*
 * Turns one Android speech recognition session into a stream of SpeechEvent items for each
 * subscriber. On subscribe it creates a recognizer on the main looper and keeps it on
 * AndroidSpeechToText, where other code can cancel it. It maps each recognizer callback to an
 * emitted event and starts listening with partial results on. The stream completes only after the
 * final results; errors arrive as ordinary Error events and do not end it. Disposing the
 * subscription destroys the recognizer, again on the main looper.
 */
package shared

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.elrefen.messenger.speech2text.adapters.SpeechToText.SpeechEvent
import com.elrefen.messenger.speech2text.adapters.SpeechToText.SpeechEvent.ErrorType
import com.elrefen.messenger.speech2text.adapters.SpeechToText.SpeechEvent.EventType
import com.elrefen.messenger.speech2text.adapters.ioc.AndroidSpeechToText
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Listens with a new speech recognizer in the chosen locale and reports what it hears as events. */
class RecognizeSpeech(private val speechToText: AndroidSpeechToText, private val id: Int) : ObservableOnSubscribe<SpeechEvent> {
    override fun subscribe(emitter: ObservableEmitter<SpeechEvent>) {
        // SpeechRecognizer must be created and driven from the main thread, so all setup is posted
        // there whatever thread subscribes.
        Handler(Looper.getMainLooper()).post {
            val recognizer = speechToText.recognizerCreator.createRecognizer()
            speechToText.recognizer = recognizer
            recognizer.setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) = emitter.onNext(SpeechEvent(EventType.Ready))
                override fun onBeginningOfSpeech() = emitter.onNext(SpeechEvent(EventType.Started))
                override fun onRmsChanged(rmsdB: Float) = emitter.onNext(SpeechEvent(EventType.RMS).withRMS(rmsdB))
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() = emitter.onNext(SpeechEvent(EventType.End))
                // The raw error code is mapped to an ErrorType; the emitter is not terminated
                // here.
                override fun onError(error: Int) = emitter.onNext(SpeechEvent(EventType.Error).withError(errorType(error)))
                override fun onResults(results: Bundle?) {
                    emitter.onNext(SpeechEvent(EventType.FinalResult).withResult(first(results)))
                    emitter.onComplete()
                }
                override fun onPartialResults(partialResults: Bundle?) =
                    emitter.onNext(SpeechEvent(EventType.PartialResult).withPartialResult(first(partialResults)))
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            // Disposal can come from any thread, so destroying the recognizer is posted to the
            // main looper.
            emitter.setCancellable { Handler(Looper.getMainLooper()).post { recognizer.destroy() } }
            recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechToText.locale)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true))
        }
    }

    /**
     * Takes the top recognition candidate; a null bundle or an empty list gives an empty string.
     */
    private fun first(results: Bundle?): String =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

    /**
     * Both network codes collapse into Network, a busy recognizer counts as NotS2TAvailable, and
     * every unlisted code becomes General.
     */
    private fun errorType(error: Int): ErrorType = when (error) {
        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> ErrorType.Network
        SpeechRecognizer.ERROR_CLIENT -> ErrorType.Client
        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> ErrorType.Timeout
        SpeechRecognizer.ERROR_NO_MATCH -> ErrorType.NoMatch
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> ErrorType.Permissions
        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> ErrorType.NotS2TAvailable
        else -> ErrorType.General
    }
}
