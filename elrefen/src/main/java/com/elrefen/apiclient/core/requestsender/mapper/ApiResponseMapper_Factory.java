/*
 * Supplies ApiResponseMapper instances to Dagger, each built around the MoshiJson obtained from
 * the stored provider when get() is called.
 */
package com.elrefen.apiclient.core.requestsender.mapper;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class ApiResponseMapper_Factory implements Factory<ApiResponseMapper> {
  public final Provider<MoshiJson> jsonProvider;

  public ApiResponseMapper_Factory(Provider<MoshiJson> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ApiResponseMapper get() {
    return newInstance(jsonProvider.get());
  }

  public static ApiResponseMapper_Factory create(Provider<MoshiJson> jsonProvider) {
    return new ApiResponseMapper_Factory(jsonProvider);
  }

  /**
   * Static helper that get() uses; code holding a MoshiJson can call it directly to build a
   * mapper.
   */
  public static ApiResponseMapper newInstance(MoshiJson json) {
    return new ApiResponseMapper(json);
  }
}
