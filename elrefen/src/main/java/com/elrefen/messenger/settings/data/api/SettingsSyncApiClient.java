/*
 * Client for reading and writing settings through ApiClient.sendSyncRequest. get() maps the
 * requested settings into a GetSettingsRequest. send() maps a settings map into a
 * SettingsDataCollection inside a SetSettingsRequest. Both fold the request outcome into a map of
 * setting data keyed by string. Each fold uses an error function and a success function bound to
 * this client, each built with its own numeric argument.
 */
package com.elrefen.messenger.settings.data.api;

import shared.FoldErrorFunction;
import shared.FoldSuccessFunction;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.apiclient.core.RequestConfiguration;
import com.elrefen.messenger.settings.data.api.domain.SettingsDataCollection;
import com.elrefen.messenger.settings.data.api.mapper.SettingRequestModelToDTOMapper;
import com.elrefen.messenger.settings.data.api.mapper.SettingsDataCollectionMapper;
import com.elrefen.messenger.settings.data.api.operation.request.GetSettingsRequest;
import com.elrefen.messenger.settings.data.api.operation.request.SetSettingsRequest;
import com.elrefen.messenger.settings.domain.SettingData;
import com.elrefen.messenger.settings.domain.SettingRequest;

import java.util.Collection;
import java.util.Map;

public class SettingsSyncApiClient {

  public final ApiClient apiClient;
  public final SettingsDataCollectionMapper dataCollectionMapper;
  public final SettingRequestModelToDTOMapper requestModelMapper;

  public SettingsSyncApiClient(ApiClient apiClient,
                               SettingRequestModelToDTOMapper requestModelMapper,
                               SettingsDataCollectionMapper dataCollectionMapper) {
    this.apiClient = apiClient;
    this.requestModelMapper = requestModelMapper;
    this.dataCollectionMapper = dataCollectionMapper;
  }

  public Map<String, SettingData> get(Collection<SettingRequest> settingsRequest) {
    GetSettingsRequest request =
      new GetSettingsRequest(requestModelMapper.map(settingsRequest));
    // Folds the request result (error or success) into the returned settings map
    return (Map) apiClient.sendSyncRequest(request).fold(new FoldErrorFunction(5), new FoldSuccessFunction(this, 0));
  }

  public Map<String, SettingData> send(Map<String, SettingData> settings) {
    // The settings are converted to the DTO collection first; the request carries only that
    // collection, not the original map.
    SettingsDataCollection settingsDataCollection = dataCollectionMapper.toSettingsDataCollection(settings);
    SetSettingsRequest request = new SetSettingsRequest(settingsDataCollection);
    // Unlike get(), send() passes an explicit RequestConfiguration, with its first two arguments
    // null and the third set to true.
    RequestConfiguration requestConfiguration = new RequestConfiguration<>(null, null, true);
    return (Map) apiClient.sendSyncRequest(request, requestConfiguration).fold(new FoldErrorFunction(6), new FoldSuccessFunction(this, 1));
  }

}
