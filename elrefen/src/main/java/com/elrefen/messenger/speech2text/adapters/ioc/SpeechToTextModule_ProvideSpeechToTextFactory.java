/*
 * Binds the adapter SpeechToText interface to AndroidSpeechToText by returning the passed instance
 * itself. Dagger's Preconditions rejects a null value.
 */
package com.elrefen.messenger.speech2text.adapters.ioc;

import dagger.internal.Factory;
import com.elrefen.messenger.speech2text.adapters.SpeechToText;

import dagger.internal.Preconditions;

public final class SpeechToTextModule_ProvideSpeechToTextFactory {
  public static SpeechToText provideSpeechToText(SpeechToTextModule module,
      AndroidSpeechToText speechToText) {
    return Preconditions.checkNotNullFromProvides(speechToText);
  }
}
