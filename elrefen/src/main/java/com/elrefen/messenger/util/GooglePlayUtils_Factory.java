/*
 * Builds GooglePlayUtils objects for dependency injection. create wraps a Context provider, and
 * each get call reads a Context from it and constructs a new GooglePlayUtils through newInstance.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GooglePlayUtils_Factory implements Factory<GooglePlayUtils> {
  public final Provider<Context> contextProvider;

  public GooglePlayUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlayUtils get() {
    return newInstance(contextProvider.get());
  }

  public static GooglePlayUtils_Factory create(Provider<Context> contextProvider) {
    return new GooglePlayUtils_Factory(contextProvider);
  }

  public static GooglePlayUtils newInstance(Context context) {
    return new GooglePlayUtils(context);
  }
}
