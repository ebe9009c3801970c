/*
 * Dagger factory for AndroidSpeechToText. It stores four providers: an Android Context, a
 * JobDispatcher, a CurrentLocale and a SpeechRecognizerCreator. On each get call it asks every
 * provider for a value and passes the values in that order to the constructor through newInstance.
 * The static create builds a factory from providers, and newInstance builds the object directly
 * from values already in hand.
 */
package com.elrefen.messenger.speech2text.adapters.ioc;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.CurrentLocale;
import com.elrefen.commons.concurrent.JobDispatcher;

import javax.inject.Provider;

public final class AndroidSpeechToText_Factory implements Factory<AndroidSpeechToText> {
  public final Provider<Context> contextProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<CurrentLocale> currentLocaleProvider;

  public final Provider<SpeechRecognizerCreator> speechRecognizerCreatorProvider;

  public AndroidSpeechToText_Factory(Provider<Context> contextProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<CurrentLocale> currentLocaleProvider,
      Provider<SpeechRecognizerCreator> speechRecognizerCreatorProvider) {
    this.contextProvider = contextProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.currentLocaleProvider = currentLocaleProvider;
    this.speechRecognizerCreatorProvider = speechRecognizerCreatorProvider;
  }

  @Override
  public AndroidSpeechToText get() {
    // Providers are queried on every call, so a new AndroidSpeechToText is built each time.
    // Whether its dependencies are shared depends on how each provider is scoped.
    return newInstance(contextProvider.get(), jobDispatcherProvider.get(), currentLocaleProvider.get(), speechRecognizerCreatorProvider.get());
  }

  public static AndroidSpeechToText_Factory create(Provider<Context> contextProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<CurrentLocale> currentLocaleProvider,
      Provider<SpeechRecognizerCreator> speechRecognizerCreatorProvider) {
    return new AndroidSpeechToText_Factory(contextProvider, jobDispatcherProvider, currentLocaleProvider, speechRecognizerCreatorProvider);
  }

  public static AndroidSpeechToText newInstance(Context context, JobDispatcher jobDispatcher,
      CurrentLocale currentLocale, SpeechRecognizerCreator speechRecognizerCreator) {
    return new AndroidSpeechToText(context, jobDispatcher, currentLocale, speechRecognizerCreator);
  }
}
