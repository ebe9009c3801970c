/*
 * Supplies InboxApiClient objects: get() resolves the ApiClient provider and newInstance wraps the
 * result in a new InboxApiClient.
 */
package com.elrefen.inbox.feed.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class InboxApiClient_Factory implements Factory<InboxApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public InboxApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public InboxApiClient get() {
    return newInstance(apiClientProvider.get());
  }

  public static InboxApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new InboxApiClient_Factory(apiClientProvider);
  }

  public static InboxApiClient newInstance(ApiClient apiClient) {
    // Each call creates a separate InboxApiClient, even when the same ApiClient is passed in more
    // than once.
    return new InboxApiClient(apiClient);
  }
}
