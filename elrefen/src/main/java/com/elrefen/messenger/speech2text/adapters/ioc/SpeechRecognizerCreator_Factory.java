/*
 * Dagger factory that builds a new SpeechRecognizerCreator from an Android Context, read from its
 * provider on each get call. The static create wraps a provider, and newInstance builds directly
 * from a context.
 */
package com.elrefen.messenger.speech2text.adapters.ioc;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class SpeechRecognizerCreator_Factory implements Factory<SpeechRecognizerCreator> {
  public final Provider<Context> contextProvider;

  public SpeechRecognizerCreator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechRecognizerCreator get() {
    return newInstance(contextProvider.get());
  }

  public static SpeechRecognizerCreator_Factory create(Provider<Context> contextProvider) {
    return new SpeechRecognizerCreator_Factory(contextProvider);
  }

  public static SpeechRecognizerCreator newInstance(Context context) {
    return new SpeechRecognizerCreator(context);
  }
}
