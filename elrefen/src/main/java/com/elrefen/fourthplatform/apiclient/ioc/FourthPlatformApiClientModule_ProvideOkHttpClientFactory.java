/*
 * Exposes FourthPlatformApiClientModule.provideOkHttpClient to Dagger as a Factory of
 * OkHttpClient. It keeps the module instance itself rather than a provider, and it calls the
 * module method on every get.
 */
package com.elrefen.fourthplatform.apiclient.ioc;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class FourthPlatformApiClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final FourthPlatformApiClientModule module;

  public FourthPlatformApiClientModule_ProvideOkHttpClientFactory(
      FourthPlatformApiClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static FourthPlatformApiClientModule_ProvideOkHttpClientFactory create(
      FourthPlatformApiClientModule module) {
    return new FourthPlatformApiClientModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(FourthPlatformApiClientModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null client never reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
