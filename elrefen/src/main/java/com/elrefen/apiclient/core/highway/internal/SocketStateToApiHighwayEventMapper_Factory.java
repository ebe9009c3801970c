/*
 * Provides SocketStateToApiHighwayEventMapper instances for Dagger. Each get() resolves the Moshi
 * JSON Provider and constructs a new mapper through newInstance().
 */
package com.elrefen.apiclient.core.highway.internal;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class SocketStateToApiHighwayEventMapper_Factory
    implements Factory<SocketStateToApiHighwayEventMapper> {
  /**
   * MoshiJson is also injected through the AppEvents, ConfigChangeListener and Headers factories,
   * and whether they share one instance depends on the Provider's binding.
   */
  public final Provider<MoshiJson> jsonProvider;

  public SocketStateToApiHighwayEventMapper_Factory(Provider<MoshiJson> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SocketStateToApiHighwayEventMapper get() {
    return newInstance(jsonProvider.get());
  }

  public static SocketStateToApiHighwayEventMapper_Factory create(Provider<MoshiJson> jsonProvider) {
    return new SocketStateToApiHighwayEventMapper_Factory(jsonProvider);
  }

  public static SocketStateToApiHighwayEventMapper newInstance(MoshiJson json) {
    return new SocketStateToApiHighwayEventMapper(json);
  }
}
