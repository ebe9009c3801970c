/*
 * Provides InAppMessagesUrlValidator objects for dependency injection, each built through
 * newInstance from the Android Context that the stored provider returns when get is called.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class InAppMessagesUrlValidator_Factory implements Factory<InAppMessagesUrlValidator> {
  public final Provider<Context> contextProvider;

  public InAppMessagesUrlValidator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppMessagesUrlValidator get() {
    // A new validator is built on every call, even when the provider returns the same Context.
    return newInstance(contextProvider.get());
  }

  public static InAppMessagesUrlValidator_Factory create(Provider<Context> contextProvider) {
    return new InAppMessagesUrlValidator_Factory(contextProvider);
  }

  public static InAppMessagesUrlValidator newInstance(Context context) {
    return new InAppMessagesUrlValidator(context);
  }
}
