/*
 * Builds GetApplicationConfig objects from five dependencies: the MessengerSession, AppUtils, a
 * ConfigApiClient, a TimeProvider and a WebViewCachesRepository. create stores one provider per
 * dependency. get resolves all five on each call, and newInstance forwards them to the
 * GetApplicationConfig constructor in that order. GetApplicationConfig is one of the tasks taken
 * by both LoginTaskProvider_Factory and RenewSessionTaskProvider_Factory.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.messenger.login.network.ConfigApiClient;
import com.elrefen.messenger.session.MessengerSession;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.web.data.WebViewCachesRepository;

import javax.inject.Provider;

public final class GetApplicationConfig_Factory implements Factory<GetApplicationConfig> {
  public final Provider<MessengerSession> sessionProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public final Provider<ConfigApiClient> configApiClientProvider;

  /**
   * Provider whose get yields the TimeProvider; newInstance's parameter of the same name receives
   * the resolved TimeProvider, not this provider.
   */
  public final Provider<TimeProvider> timeProviderSource;

  public final Provider<WebViewCachesRepository> webViewCachesRepositoryProvider;

  public GetApplicationConfig_Factory(
      Provider<MessengerSession> sessionProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ConfigApiClient> configApiClientProvider,
      Provider<TimeProvider> timeProviderSource,
      Provider<WebViewCachesRepository> webViewCachesRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.configApiClientProvider = configApiClientProvider;
    this.timeProviderSource = timeProviderSource;
    this.webViewCachesRepositoryProvider = webViewCachesRepositoryProvider;
  }

  @Override
  public GetApplicationConfig get() {
    // Resolves in declaration order, session first; an exception from any provider propagates and
    // no task is built.
    return newInstance(
        sessionProvider.get(),
        appUtilsProvider.get(),
        configApiClientProvider.get(),
        timeProviderSource.get(),
        webViewCachesRepositoryProvider.get());
  }

  public static GetApplicationConfig_Factory create(
      Provider<MessengerSession> sessionProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ConfigApiClient> configApiClientProvider,
      Provider<TimeProvider> timeProviderSource,
      Provider<WebViewCachesRepository> webViewCachesRepositoryProvider) {
    return new GetApplicationConfig_Factory(
        sessionProvider,
        appUtilsProvider,
        configApiClientProvider,
        timeProviderSource,
        webViewCachesRepositoryProvider);
  }

  /**
   * Direct path to the constructor for callers that already hold all five dependencies; no
   * providers are consulted.
   */
  public static GetApplicationConfig newInstance(
      MessengerSession session,
      AppUtils appUtils,
      ConfigApiClient configApiClient,
      TimeProvider timeProviderSource,
      WebViewCachesRepository webViewCachesRepository) {
    return new GetApplicationConfig(
        session,
        appUtils,
        configApiClient,
        timeProviderSource,
        webViewCachesRepository);
  }
}
