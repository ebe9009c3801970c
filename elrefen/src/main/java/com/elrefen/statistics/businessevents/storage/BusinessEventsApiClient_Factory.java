/*
 * Builds BusinessEventsApiClient objects for Dagger from an ApiClient. get() resolves the stored
 * ApiClient provider and passes the result to the constructor, so each call produces a new
 * BusinessEventsApiClient over whatever ApiClient that provider returns.
 */
package com.elrefen.statistics.businessevents.storage;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class BusinessEventsApiClient_Factory implements Factory<BusinessEventsApiClient> {
  public final Provider<ApiClient> clientProvider;

  public BusinessEventsApiClient_Factory(Provider<ApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public BusinessEventsApiClient get() {
    return newInstance(clientProvider.get());
  }

  public static BusinessEventsApiClient_Factory create(Provider<ApiClient> clientProvider) {
    return new BusinessEventsApiClient_Factory(clientProvider);
  }

  public static BusinessEventsApiClient newInstance(ApiClient client) {
    return new BusinessEventsApiClient(client);
  }
}
