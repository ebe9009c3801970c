/*
 * Supplies the AppUpdateApiClient to the injection graph. Each get() fetches an ApiClient and an
 * AppUtils from their providers and passes them to the AppUpdateModule's provideAppUpdateApiClient
 * method. The static create and provideAppUpdateApiClient methods let callers build the factory,
 * or run the same module call, without an existing factory.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.appupdate.network.AppUpdateApiClient;
import com.elrefen.messenger.util.AppUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideAppUpdateApiClientFactory implements Factory<AppUpdateApiClient> {
  public final AppUpdateModule module;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public AppUpdateModule_ProvideAppUpdateApiClientFactory(AppUpdateModule module,
      Provider<ApiClient> apiClientProvider, Provider<AppUtils> appUtilsProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public AppUpdateApiClient get() {
    // Both providers are queried anew on each call, so every get() goes back to the module method.
    return provideAppUpdateApiClient(module, apiClientProvider.get(), appUtilsProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateApiClientFactory create(AppUpdateModule module,
      Provider<ApiClient> apiClientProvider, Provider<AppUtils> appUtilsProvider) {
    return new AppUpdateModule_ProvideAppUpdateApiClientFactory(module, apiClientProvider, appUtilsProvider);
  }

  public static AppUpdateApiClient provideAppUpdateApiClient(AppUpdateModule instance,
      ApiClient apiClient, AppUtils appUtils) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateApiClient(apiClient, appUtils));
  }
}
