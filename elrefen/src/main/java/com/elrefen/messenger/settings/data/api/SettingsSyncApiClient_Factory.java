/*
 * Dagger Factory for SettingsSyncApiClient. It holds providers for the ApiClient and the two
 * settings mappers and resolves them only when get() is called.
 */
package com.elrefen.messenger.settings.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.messenger.settings.data.api.mapper.SettingRequestModelToDTOMapper;
import com.elrefen.messenger.settings.data.api.mapper.SettingsDataCollectionMapper;

import javax.inject.Provider;

public final class SettingsSyncApiClient_Factory implements Factory<SettingsSyncApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public final Provider<SettingRequestModelToDTOMapper> requestMapperProvider;

  public final Provider<SettingsDataCollectionMapper> dataCollectionMapperProvider;

  public SettingsSyncApiClient_Factory(Provider<ApiClient> apiClientProvider,
      Provider<SettingRequestModelToDTOMapper> requestMapperProvider,
      Provider<SettingsDataCollectionMapper> dataCollectionMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.dataCollectionMapperProvider = dataCollectionMapperProvider;
  }

  @Override
  public SettingsSyncApiClient get() {
    // Each call builds a new SettingsSyncApiClient from freshly resolved dependencies. Whether the
    // ApiClient or the mappers are reused across instances depends on how their providers are
    // scoped.
    return newInstance(apiClientProvider.get(), requestMapperProvider.get(), dataCollectionMapperProvider.get());
  }

  /**
   * create() only stores the providers; no dependency is resolved until get() is called.
   */
  public static SettingsSyncApiClient_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<SettingRequestModelToDTOMapper> requestMapperProvider,
      Provider<SettingsDataCollectionMapper> dataCollectionMapperProvider) {
    return new SettingsSyncApiClient_Factory(apiClientProvider, requestMapperProvider, dataCollectionMapperProvider);
  }

  /**
   * The parameter order here, request mapper before data collection mapper, matches the
   * SettingsSyncApiClient constructor. That class declares its fields in the opposite order.
   */
  public static SettingsSyncApiClient newInstance(ApiClient apiClient,
      SettingRequestModelToDTOMapper requestMapper,
      SettingsDataCollectionMapper dataCollectionMapper) {
    return new SettingsSyncApiClient(apiClient, requestMapper, dataCollectionMapper);
  }
}
