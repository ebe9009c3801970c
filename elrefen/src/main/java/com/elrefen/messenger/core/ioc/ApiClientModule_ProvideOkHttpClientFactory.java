/*
 * Provides the OkHttp client by passing a SystemInformationProvider to
 * ApiClientModule.provideOkHttpClient. The factory holds the module and that provider. Both get()
 * and the static provideOkHttpClient end in the same module call, followed by the Dagger non-null
 * check.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.android.SystemInformationProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final ApiClientModule module;

  public final Provider<SystemInformationProvider> systemInformationProvider;

  public ApiClientModule_ProvideOkHttpClientFactory(ApiClientModule module,
      Provider<SystemInformationProvider> systemInformationProvider) {
    this.module = module;
    this.systemInformationProvider = systemInformationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() calls the module again, and the factory itself keeps no client between calls.
    return provideOkHttpClient(module, systemInformationProvider.get());
  }

  public static ApiClientModule_ProvideOkHttpClientFactory create(ApiClientModule module,
      Provider<SystemInformationProvider> systemInformationProvider) {
    return new ApiClientModule_ProvideOkHttpClientFactory(module, systemInformationProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiClientModule instance,
      SystemInformationProvider systemInformationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(systemInformationProvider));
  }
}
