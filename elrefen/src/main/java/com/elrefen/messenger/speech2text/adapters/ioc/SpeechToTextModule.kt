package com.elrefen.messenger.speech2text.adapters.ioc

/** Binds the speech-to-text adapter to the Android recognizer (see its provide factory). */
class SpeechToTextModule
