/*
 * Dagger factory that builds the outer SpeechToText by pulling an adapter-level SpeechToText from
 * its provider on each get call and passing it to the constructor.
 */
package com.elrefen.messenger.speech2text;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpeechToText_Factory implements Factory<SpeechToText> {
  /**
   * Written fully qualified because the adapter interface has the same simple name as the type
   * this factory builds.
   */
  public final Provider<com.elrefen.messenger.speech2text.adapters.SpeechToText> speechToTextProvider;

  public SpeechToText_Factory(
      Provider<com.elrefen.messenger.speech2text.adapters.SpeechToText> speechToTextProvider) {
    this.speechToTextProvider = speechToTextProvider;
  }

  @Override
  public SpeechToText get() {
    return newInstance(speechToTextProvider.get());
  }

  public static SpeechToText newInstance(
      com.elrefen.messenger.speech2text.adapters.SpeechToText speechToText) {
    return new SpeechToText(speechToText);
  }
}
