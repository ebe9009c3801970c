/*
 * Builds UserSettingsApiClient objects from an ApiClient and a SettingsMapper. get() resolves both
 * providers on each call and hands the values to newInstance, which runs the client's constructor.
 * create() wraps the constructor for callers that hold providers.
 */
package com.elrefen.usersettings.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.usersettings.data.api.mapper.SettingsMapper;

import javax.inject.Provider;

public final class UserSettingsApiClient_Factory
    implements Factory<UserSettingsApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public final Provider<SettingsMapper> settingsMapperProvider;

  public UserSettingsApiClient_Factory(
      Provider<ApiClient> apiClientProvider,
      Provider<SettingsMapper> settingsMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.settingsMapperProvider = settingsMapperProvider;
  }

  @Override
  public UserSettingsApiClient get() {
    // Resolves the ApiClient provider before the mapper provider each time get() runs, so every
    // call yields a new client object.
    return newInstance(apiClientProvider.get(), settingsMapperProvider.get());
  }

  public static UserSettingsApiClient_Factory create(
      Provider<ApiClient> apiClientProvider,
      Provider<SettingsMapper> settingsMapperProvider) {
    return new UserSettingsApiClient_Factory(apiClientProvider, settingsMapperProvider);
  }

  /**
   * Proxies {@link UserSettingsApiClient#UserSettingsApiClient}.
   */
  public static UserSettingsApiClient newInstance(
      ApiClient apiClient,
      SettingsMapper settingsMapper) {
    return new UserSettingsApiClient(apiClient, settingsMapper);
  }
}
