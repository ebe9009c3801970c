/*
 * Builds Utils objects for dependency injection. create wraps a Context provider, and each get
 * call reads a Context and constructs a new Utils through newInstance.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class Utils_Factory implements Factory<Utils> {
  public final Provider<Context> contextProvider;

  public Utils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Utils get() {
    return newInstance(contextProvider.get());
  }

  public static Utils_Factory create(Provider<Context> contextProvider) {
    return new Utils_Factory(contextProvider);
  }

  public static Utils newInstance(Context context) {
    return new Utils(context);
  }
}
