/*
 * Creates platform speech recognizers for the stored context through an open, overridable method.
 */
package com.elrefen.messenger.speech2text.adapters.ioc

import android.content.Context
import android.speech.SpeechRecognizer

open class SpeechRecognizerCreator(private val context: Context) {
    open fun createRecognizer(): SpeechRecognizer {
        return SpeechRecognizer.createSpeechRecognizer(context)
    }
}
