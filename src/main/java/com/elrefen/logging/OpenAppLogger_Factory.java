/*
 * Builds OpenAppLogger objects for Dagger: each factory wraps a Context provider, and every get
 * call asks it for a Context and constructs a new logger.
 */
package com.elrefen.logging;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenAppLogger_Factory implements Factory<OpenAppLogger> {
  public final Provider<Context> contextProvider;

  public OpenAppLogger_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenAppLogger get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call makes a new factory bound to the given provider; no factory instance is shared.
   */
  public static OpenAppLogger_Factory create(Provider<Context> contextProvider) {
    return new OpenAppLogger_Factory(contextProvider);
  }

  public static OpenAppLogger newInstance(Context context) {
    return new OpenAppLogger(context);
  }
}
