/*
 * Dagger factory that builds a new AssistantDateTimeUtils on each get call, reading the Context
 * from the injected provider at that moment rather than when the factory is made. newInstance does
 * the same construction for callers that already hold a Context.
 */
package com.elrefen.assistant.utils;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class AssistantDateTimeUtils_Factory implements Factory<AssistantDateTimeUtils> {
  public final Provider<Context> contextProvider;

  public AssistantDateTimeUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssistantDateTimeUtils get() {
    return newInstance(contextProvider.get());
  }

  public static AssistantDateTimeUtils_Factory create(Provider<Context> contextProvider) {
    return new AssistantDateTimeUtils_Factory(contextProvider);
  }

  public static AssistantDateTimeUtils newInstance(Context context) {
    return new AssistantDateTimeUtils(context);
  }
}
