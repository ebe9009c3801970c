/*
 * Makes GlobalPlainPreferencesProvider objects from a Context that the stored provider returns at
 * each get call. The results match the plain input of GlobalSharedPreferencesProvider_Factory.
 * newInstance builds one directly when a Context is already in hand.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GlobalPlainPreferencesProvider_Factory implements Factory<GlobalPlainPreferencesProvider> {
  public final Provider<Context> contextProvider;

  public GlobalPlainPreferencesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalPlainPreferencesProvider get() {
    // Each get builds a new object.
    return newInstance(contextProvider.get());
  }

  public static GlobalPlainPreferencesProvider_Factory create(Provider<Context> contextProvider) {
    return new GlobalPlainPreferencesProvider_Factory(contextProvider);
  }

  public static GlobalPlainPreferencesProvider newInstance(Context context) {
    return new GlobalPlainPreferencesProvider(context);
  }
}
