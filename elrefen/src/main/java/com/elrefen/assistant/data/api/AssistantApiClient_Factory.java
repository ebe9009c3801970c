/*
 * Wraps the core ApiClient from com.elrefen.apiclient.core in a new AssistantApiClient each time
 * one is requested.
 */
package com.elrefen.assistant.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class AssistantApiClient_Factory implements Factory<AssistantApiClient> {
  public final Provider<ApiClient> clientProvider;

  public AssistantApiClient_Factory(Provider<ApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AssistantApiClient get() {
    // This ApiClient is the core client type, not the Direct Line ApiClient used by
    // AssistantDirectLineModule.
    return newInstance(clientProvider.get());
  }

  public static AssistantApiClient_Factory create(Provider<ApiClient> clientProvider) {
    return new AssistantApiClient_Factory(clientProvider);
  }

  public static AssistantApiClient newInstance(ApiClient client) {
    return new AssistantApiClient(client);
  }
}
