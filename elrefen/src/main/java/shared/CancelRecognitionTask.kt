package shared

import com.elrefen.messenger.speech2text.adapters.ioc.AndroidSpeechToText

/** Cancels the speech recognizer's listening, on the thread it runs on. */
class CancelRecognitionTask(private val speechToText: AndroidSpeechToText, private val id: Int) : Runnable {
    override fun run() {
        speechToText.recognizer?.cancel()
    }
}
