/*
 * Builds SessionApiClientImpl objects for Dagger from three providers, for SystemUtils, AppUtils
 * and ApiClient. get() resolves all three and passes them to newInstance in that order, which
 * matches the constructor's parameter order. The static create method only stores the providers,
 * and newInstance builds the client from values the caller already holds.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.SystemUtils;

import javax.inject.Provider;

public final class SessionApiClientImpl_Factory implements Factory<SessionApiClientImpl> {
  /**
   * The three provider fields are final and set once in the constructor, and get() reads each of
   * them on every call.
   */
  public final Provider<SystemUtils> systemUtilsProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public final Provider<ApiClient> apiClientProvider;

  public SessionApiClientImpl_Factory(
      Provider<SystemUtils> systemUtilsProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ApiClient> apiClientProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SessionApiClientImpl get() {
    // Each call resolves all three providers before the constructor runs, so a provider that
    // throws stops construction.
    return newInstance(systemUtilsProvider.get(), appUtilsProvider.get(), apiClientProvider.get());
  }

  public static SessionApiClientImpl_Factory create(
      Provider<SystemUtils> systemUtilsProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ApiClient> apiClientProvider) {
    return new SessionApiClientImpl_Factory(systemUtilsProvider, appUtilsProvider, apiClientProvider);
  }

  public static SessionApiClientImpl newInstance(
      SystemUtils systemUtils, AppUtils appUtils, ApiClient apiClient) {
    return new SessionApiClientImpl(systemUtils, appUtils, apiClient);
  }
}
