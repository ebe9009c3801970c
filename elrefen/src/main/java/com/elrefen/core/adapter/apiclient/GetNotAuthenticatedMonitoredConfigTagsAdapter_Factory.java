/*
 * Creates GetNotAuthenticatedMonitoredConfigTagsAdapter objects, which take no constructor
 * arguments. Because the factory keeps no state, create() hands back a single shared factory,
 * while each get() still returns a new adapter.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

public final class GetNotAuthenticatedMonitoredConfigTagsAdapter_Factory
    implements Factory<GetNotAuthenticatedMonitoredConfigTagsAdapter> {
  @Override
  public GetNotAuthenticatedMonitoredConfigTagsAdapter get() {
    return newInstance();
  }

  public static GetNotAuthenticatedMonitoredConfigTagsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetNotAuthenticatedMonitoredConfigTagsAdapter newInstance() {
    return new GetNotAuthenticatedMonitoredConfigTagsAdapter();
  }

  /**
   * Loaded on the first create() call, which gives one lazily built factory.
   */
  public static final class InstanceHolder {
    public static final GetNotAuthenticatedMonitoredConfigTagsAdapter_Factory INSTANCE = new GetNotAuthenticatedMonitoredConfigTagsAdapter_Factory();
  }
}
