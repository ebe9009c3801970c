/*
 * Builds ApiRequestMapper instances for Dagger from a RequestIdProvider and a MoshiJson, both
 * taken from providers when get() runs.
 */
package com.elrefen.apiclient.core.requestsender.mapper;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.requestsender.jsonrpc.RequestIdProvider;
import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class ApiRequestMapper_Factory implements Factory<ApiRequestMapper> {
  /**
   * If this provider is RequestIdProvider_Factory itself, every mapper gets its own
   * RequestIdProvider, because that factory builds a new one per get().
   */
  public final Provider<RequestIdProvider> requestIdProvider;

  public final Provider<MoshiJson> jsonProvider;

  public ApiRequestMapper_Factory(Provider<RequestIdProvider> requestIdProvider,
      Provider<MoshiJson> jsonProvider) {
    this.requestIdProvider = requestIdProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ApiRequestMapper get() {
    // Argument order matches the mapper's constructor: the id provider first, the JSON helper
    // second.
    return newInstance(requestIdProvider.get(), jsonProvider.get());
  }

  public static ApiRequestMapper_Factory create(Provider<RequestIdProvider> requestIdProvider,
      Provider<MoshiJson> jsonProvider) {
    return new ApiRequestMapper_Factory(requestIdProvider, jsonProvider);
  }

  public static ApiRequestMapper newInstance(RequestIdProvider requestIds, MoshiJson json) {
    return new ApiRequestMapper(requestIds, json);
  }
}
