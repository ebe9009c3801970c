package com.elrefen.commons.texttospeech

import android.content.Context
import android.speech.tts.TextToSpeech

/** Creates the platform's text-to-speech engine; the listener hears when it is ready. */
open class TextToSpeechEngineProvider(private val context: Context) {
    open fun provide(listener: TextToSpeech.OnInitListener): TextToSpeech = TextToSpeech(context, listener)
}

/** Runs onInit once the engine is ready; an engine that failed to start is shut down. */
internal class EngineInitListener(
    private val manager: TextToSpeechManager,
    private val onInit: () -> Unit
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) onInit() else manager.shutdown()
    }
}
