/*
 * Runs one speech-to-text session for an assistant voice view and passes recognized text to it.
 * start binds the view and subscribes on the Android main thread to a recognizer started in the
 * configured interface language. stop disposes that subscription and unbinds the view. transcript
 * carries the latest text between the partial, final and error callbacks.
 */
package com.elrefen.assistant.ui.presenter;

import com.annimon.stream.Optional;
import com.elrefen.assistant.config.GetAssistantConfig;
import com.elrefen.assistant.data.model.exceptions.AssistantError;
import com.elrefen.assistant.ui.voice.AssistantVoiceView;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.speech2text.SpeechToText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AssistantVoicePresenter {
  public final SpeechToText speechToText;
  public final GetAssistantConfig config;
  public final CompositeDisposable disposables;
  /**
   * Holds the latest partial text and stays empty until the first emission, so a final or error
   * callback before any speech reports an empty string.
   */
  public Optional<String> transcript = Optional.empty();
  public AssistantVoiceView view;

  public AssistantVoicePresenter(
      SpeechToText speechToText,
      GetAssistantConfig config) {
    this.speechToText = speechToText;
    this.config = config;
    disposables = new CompositeDisposable();
  }

  public final void onVoiceError(AssistantError errorWrapper) {
    Logger.i(AssistantVoicePresenter.class.getSimpleName(), "Error listening: " +
        errorWrapper.getAssistantErrorBase().getMessage());
    // Passes the text heard so far along with the error, so the view can still show a partial
    // result.
    view.onVoiceError(errorWrapper, transcript.orElse(""));
  }

  public void cancel() {
    Logger.i(AssistantVoicePresenter.class.getSimpleName(), "Cancel");
    speechToText.cancel();
  }

  public void start(final AssistantVoiceView view) {
    this.view = view;
    Logger.i(AssistantVoicePresenter.class.getSimpleName(), "Listen");
    String locale = config.execute().getInterfaceLanguage();
    final Disposable disposable = speechToText.runWithLocale(locale)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(inputText -> {
              this.transcript = Optional.of(inputText);
              view.onPartialSpeechDetected(inputText);
            },
            throwable -> onVoiceError((AssistantError) throwable),
            () -> view.onFinalSpeechDetected(transcript.orElse("")));
    disposables.add(disposable);
  }

  public void stop() {
    Logger.i(AssistantVoicePresenter.class.getSimpleName(), "Stop");
    // Disposing before the view is nulled stops the stream from delivering later callbacks to a
    // cleared view. clear leaves the container usable for the next start, and start itself does
    // not reset transcript.
    disposables.clear();
    transcript = Optional.empty();
    view = null;
  }
}
