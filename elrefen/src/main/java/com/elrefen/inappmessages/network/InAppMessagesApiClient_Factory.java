/*
 * Builds InAppMessagesApiClient objects for Dagger by taking an ApiClient from the stored provider
 * on each get() and passing it to the client constructor through newInstance.
 */
package com.elrefen.inappmessages.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class InAppMessagesApiClient_Factory implements Factory<InAppMessagesApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public InAppMessagesApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public InAppMessagesApiClient get() {
    return newInstance(apiClientProvider.get());
  }

  public static InAppMessagesApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new InAppMessagesApiClient_Factory(apiClientProvider);
  }

  /**
   * Static and provider-free: a caller that already holds an ApiClient can build a client
   * directly, with no null check on the argument.
   */
  public static InAppMessagesApiClient newInstance(ApiClient apiClient) {
    return new InAppMessagesApiClient(apiClient);
  }
}
