/*
 * Wraps an Android TextToSpeech engine. start builds the engine through the provider, speech sets
 * the language and listener and then speaks, cancel stops playback, and shutdown releases the
 * engine. The engine is held in an Optional, so speech, cancel and shutdown do nothing before
 * start runs or after shutdown. The class is also its own UtteranceProgressListener and logs
 * progress for each utterance id.
 */
package com.elrefen.commons.texttospeech

import android.media.AudioAttributes
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.annimon.stream.Optional
import com.elrefen.CurrentLocale
import com.elrefen.commons.log.Logger
import java.util.Locale
import java.util.UUID

open class TextToSpeechManager(
    private val engineProvider: TextToSpeechEngineProvider,
    private val currentLocale: CurrentLocale
) : UtteranceProgressListener() {

    private var engine: Optional<TextToSpeech> = Optional.empty()
    private val onFinish: () -> Unit = {}

    @Synchronized
    override fun onDone(utteranceId: String) {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Done TTS for id $utteranceId")
        onFinish()
    }

    @Synchronized
    override fun onError(utteranceId: String, errorCode: Int) {
        super.onError(utteranceId, errorCode)
        Logger.d(
            ANDROID_TEXT_TO_SPEECH_TAG,
            "Error received for id $utteranceId with code $errorCode"
        )
        onFinish()
    }

    @Synchronized
    override fun onError(utteranceId: String) {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Error received for id $utteranceId")
        onFinish()
    }

    @Synchronized
    override fun onStart(utteranceId: String) {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Start TTS for id $utteranceId")
    }

    open fun shutdown() {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Shutdown TTS")
        engine.ifPresent { it.shutdown() }
        engine = Optional.empty()
    }

    open fun cancel() {
        engine.ifPresent { it.stop() }
    }

    open fun speech(
        text: String,
        locale: String,
        playOnCallChannel: Boolean = false
    ) {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Speech with locale")
        engine.ifPresent {
            // The language is reset on every call from a language tag such as "en-US", using
            // Locale.forLanguageTag.
            it.setLanguage(Locale.forLanguageTag(locale))
            it.setOnUtteranceProgressListener(this)
            speak(text, playOnCallChannel)
        }
    }

    private fun speak(text: String, playOnCallChannel: Boolean) {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Speak with locale ready")
        engine.ifPresent {
            // Usage picks the audio route: voice communication when playOnCallChannel is true, the
            // assistant usage otherwise.
            val attrs = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(
                    if (playOnCallChannel) AudioAttributes.USAGE_VOICE_COMMUNICATION
                    else AudioAttributes.USAGE_ASSISTANT
                )
                .build()
            it.setAudioAttributes(attrs)
            // QUEUE_FLUSH drops any utterance still queued or playing, so each call replaces the
            // previous one. The random UUID is the utterance id reported back to the progress
            // callbacks.
            it.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
        }
    }

    open fun start(onInit: () -> Unit = {}) {
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Start TTS")
        val listener = EngineInitListener(this, onInit)
        Logger.d(ANDROID_TEXT_TO_SPEECH_TAG, "Init TTS engine")
        // The engine is stored at once, while readiness is reported later through
        // EngineInitListener, which receives this manager and onInit.
        engine = Optional.of(engineProvider.provide(listener))
    }

    companion object Constants {
        const val defaultCode = 0
        private const val ANDROID_TEXT_TO_SPEECH_TAG = "AndroidTextToSpeech"
    }
}
