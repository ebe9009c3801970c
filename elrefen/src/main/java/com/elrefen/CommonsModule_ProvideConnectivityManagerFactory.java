/*
 * Supplies ConnectivityManager through Dagger's Factory. get() resolves a Context and delegates to
 * the static method, which calls CommonsModule.provideConnectivityManager and fails if that
 * returns null.
 */
package com.elrefen;

import dagger.internal.Factory;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsModule_ProvideConnectivityManagerFactory
    implements Factory<ConnectivityManager> {
  public final CommonsModule module;

  public final Provider<Context> contextProvider;

  public CommonsModule_ProvideConnectivityManagerFactory(
      CommonsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // No caching here: every get() asks the context provider again and repeats the system-service
    // lookup.
    return provideConnectivityManager(module, contextProvider.get());
  }

  public static CommonsModule_ProvideConnectivityManagerFactory create(
      CommonsModule module, Provider<Context> contextProvider) {
    return new CommonsModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(
      CommonsModule instance, Context applicationContext) {
    // checkNotNullFromProvides throws NullPointerException rather than passing a null service on
    // to dependents.
    return Preconditions.checkNotNullFromProvides(
        instance.provideConnectivityManager(applicationContext));
  }
}
