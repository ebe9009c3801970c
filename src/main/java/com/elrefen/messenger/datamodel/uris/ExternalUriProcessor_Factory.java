/*
 * Dagger factory for the external URI processor: create wraps a Context provider, and each get
 * resolves a Context and builds a new processor through newInstance.
 */
package com.elrefen.messenger.datamodel.uris;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ExternalUriProcessor_Factory implements Factory<ExternalUriProcessor> {
  public final Provider<Context> contextProvider;

  public ExternalUriProcessor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalUriProcessor get() {
    return newInstance(contextProvider.get());
  }

  public static ExternalUriProcessor_Factory create(Provider<Context> contextProvider) {
    return new ExternalUriProcessor_Factory(contextProvider);
  }

  public static ExternalUriProcessor newInstance(Context context) {
    return new ExternalUriProcessor(context);
  }
}
