/*
 * Supplies Headers objects for Dagger. Each get() resolves the single Moshi JSON Provider and
 * builds a new Headers through newInstance(), which callers may also use directly with an existing
 * MoshiJson.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class Headers_Factory implements Factory<Headers> {
  public final Provider<MoshiJson> jsonProvider;

  public Headers_Factory(Provider<MoshiJson> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Headers get() {
    return newInstance(jsonProvider.get());
  }

  public static Headers_Factory create(Provider<MoshiJson> jsonProvider) {
    return new Headers_Factory(jsonProvider);
  }

  public static Headers newInstance(MoshiJson json) {
    return new Headers(json);
  }
}
