/*
 * Callbacks from voice input: loudness levels, partial text, the final text, and errors that carry
 * the last recognised question.
 */
package com.elrefen.assistant.ui.voice

import com.elrefen.assistant.data.model.exceptions.AssistantError

/** Hears what the voice input picks up. */
interface AssistantVoiceView {
    fun onVoiceLevelReceived(rms: Float)
    fun onPartialSpeechDetected(request: String)
    fun onFinalSpeechDetected(request: String)
    fun onVoiceError(assistantError: AssistantError, lastQuestionRecognized: String)
}
