/*
 * Adapts the platform speech recognizer to the SpeechToText interface. start records the locale
 * and returns an observable built from this instance, and cancel posts a cancellation task to the
 * main thread through the job dispatcher.
 */
package com.elrefen.messenger.speech2text.adapters.ioc

import shared.CancelRecognitionTask
import shared.RecognizeSpeech

import android.content.Context
import android.speech.SpeechRecognizer

import com.elrefen.CurrentLocale
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.speech2text.adapters.SpeechToText

import io.reactivex.Observable

class AndroidSpeechToText(
    private val context: Context,
    private val jobDispatcher: JobDispatcher,
    currentLocale: CurrentLocale,
    internal val recognizerCreator: SpeechRecognizerCreator
) : SpeechToText {

    /**
     * Both fields start null and are held on the instance that the recognition and cancellation
     * tasks receive.
     */
    internal var locale: String? = null
    internal var recognizer: SpeechRecognizer? = null

    companion object {
        const val STATE_IDLE = 0
    }

    fun isEnabled(): Boolean = SpeechRecognizer.isRecognitionAvailable(context)

    override fun cancel() {
        Logger.i("AndroidSpeechToText", "Cancel")
        jobDispatcher.postOnMainThread(CancelRecognitionTask(this, 6))
    }

    override fun start(locale: String): Observable<SpeechToText.SpeechEvent> {
        Logger.i("AndroidSpeechToText", "Start with locale")
        // Observable.create does not run its source until subscribed, so a later start call
        // overwrites this locale before an earlier observable is subscribed.
        this.locale = locale
        return Observable.create(RecognizeSpeech(this, 14))
    }
}
