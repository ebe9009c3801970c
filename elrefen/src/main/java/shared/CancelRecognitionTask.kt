package shared

import com.elrefen.messenger.speech2text.adapters.ioc.AndroidSpeechToText
import com.elrefen.messenger.ui.AccountDashboardPresenter

/**
 * A task posted to the main thread, by [id]: cancels the speech recognizer's listening, on the
 * thread it runs on; 8: the web sections tab's presenter updates its sections with their pages.
 */
class CancelRecognitionTask(private val target: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            8 -> (target as AccountDashboardPresenter).updateSections(true)
            else -> (target as AndroidSpeechToText).recognizer?.cancel()
        }
    }
}
