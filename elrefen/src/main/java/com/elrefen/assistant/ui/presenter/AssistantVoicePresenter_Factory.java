/*
 * Builds AssistantVoicePresenter for Dagger from a speech-to-text provider and an assistant config
 * provider, both stored by the constructor.
 */
package com.elrefen.assistant.ui.presenter;

import dagger.internal.Factory;
import com.elrefen.assistant.config.GetAssistantConfig;
import com.elrefen.messenger.speech2text.SpeechToText;

import javax.inject.Provider;

public final class AssistantVoicePresenter_Factory implements Factory<AssistantVoicePresenter> {
  public final Provider<SpeechToText> speechToTextProvider;

  public final Provider<GetAssistantConfig> getAssistantConfigProvider;

  public AssistantVoicePresenter_Factory(Provider<SpeechToText> speechToTextProvider,
      Provider<GetAssistantConfig> getAssistantConfigProvider) {
    this.speechToTextProvider = speechToTextProvider;
    this.getAssistantConfigProvider = getAssistantConfigProvider;
  }

  @Override
  public AssistantVoicePresenter get() {
    // Takes one value from each provider in constructor order and builds a fresh presenter on
    // every call. The factory keeps no instance of its own.
    return newInstance(speechToTextProvider.get(), getAssistantConfigProvider.get());
  }

  /**
   * Lets callers that already hold both dependencies build a presenter without going through
   * providers.
   */
  public static AssistantVoicePresenter newInstance(SpeechToText speechToText,
      GetAssistantConfig getAssistantConfig) {
    return new AssistantVoicePresenter(speechToText, getAssistantConfig);
  }
}
