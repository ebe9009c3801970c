/*
 * Creates ApiHighway objects from four dependencies: a socket wrapper, a DeferredFactory, a mapper
 * from socket state to highway events, and Capabilities. create stores one provider for each.
 * Every get() resolves the providers in that order and passes the values to newInstance, which
 * calls the constructor positionally.
 */
package com.elrefen.apiclient.core.highway;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link ApiHighway}. */
public final class ApiHighway_Factory implements Factory<ApiHighway> {
  public final Provider<ApiHighwaySocketWrapper> socketWrapperProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<SocketStateToApiHighwayEventMapper> mapperProvider;

  /**
   * All four providers are final and set only in the constructor, so a factory's sources cannot
   * change after create.
   */
  public final Provider<Capabilities> capabilitiesProvider;

  public ApiHighway_Factory(Provider<ApiHighwaySocketWrapper> socketWrapperProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<SocketStateToApiHighwayEventMapper> mapperProvider,
      Provider<Capabilities> capabilitiesProvider) {
    this.socketWrapperProvider = socketWrapperProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.mapperProvider = mapperProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  @Override
  public ApiHighway get() {
    // Each call produces a new ApiHighway and queries all four providers again. An exception from
    // one provider skips the providers after it, because arguments are evaluated left to right.
    return newInstance(socketWrapperProvider.get(), deferredFactoryProvider.get(), mapperProvider.get(), capabilitiesProvider.get());
  }

  /**
   * Returns a c.t.apiclient.core.highway.ApiHighway factory.
   */
  public static ApiHighway_Factory create(Provider<ApiHighwaySocketWrapper> socketWrapperProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<SocketStateToApiHighwayEventMapper> mapperProvider,
      Provider<Capabilities> capabilitiesProvider) {
    return new ApiHighway_Factory(socketWrapperProvider, deferredFactoryProvider, mapperProvider, capabilitiesProvider);
  }

  /**
   * Proxies c.t.apiclient.core.highway.ApiHighway#ApiHighway(c.t.apiclient.core.highway.ApiHighwaySocketWrapper, com.elrefen.deferred.DeferredFactory, com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper, c.t.apiclient.core.highway.Capabilities).
   */
  public static ApiHighway newInstance(ApiHighwaySocketWrapper socketWrapper,
      DeferredFactory deferredFactory, SocketStateToApiHighwayEventMapper mapper,
      Capabilities capabilities) {
    // Callers that already have the dependencies built can use this directly, bypassing the
    // providers and this factory's state.
    return new ApiHighway(socketWrapper, deferredFactory, mapper, capabilities);
  }
}
