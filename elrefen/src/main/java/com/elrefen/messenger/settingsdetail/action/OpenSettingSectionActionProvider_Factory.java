/*
 * Dagger factory that builds a new OpenSettingSectionActionProvider on each get(). It reads the
 * Context from the injected provider at the moment of that call; the static create() and
 * newInstance() offer the same steps without an instance.
 */
package com.elrefen.messenger.settingsdetail.action;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenSettingSectionActionProvider_Factory implements Factory<OpenSettingSectionActionProvider> {
  public final Provider<Context> contextProvider;

  public OpenSettingSectionActionProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenSettingSectionActionProvider get() {
    // There is no caching, so two get() calls return two separate providers.
    return newInstance(contextProvider.get());
  }

  public static OpenSettingSectionActionProvider_Factory create(
      Provider<Context> contextProvider) {
    return new OpenSettingSectionActionProvider_Factory(contextProvider);
  }

  public static OpenSettingSectionActionProvider newInstance(Context context) {
    return new OpenSettingSectionActionProvider(context);
  }
}
