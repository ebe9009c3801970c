/*
 * Creates GetAuthenticatedMonitoredConfigTagsAdapter objects, which have no dependencies. The
 * factory holds no state, so create() always returns the same factory while get() builds a new
 * adapter each time.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

public final class GetAuthenticatedMonitoredConfigTagsAdapter_Factory
    implements Factory<GetAuthenticatedMonitoredConfigTagsAdapter> {
  @Override
  public GetAuthenticatedMonitoredConfigTagsAdapter get() {
    return newInstance();
  }

  public static GetAuthenticatedMonitoredConfigTagsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAuthenticatedMonitoredConfigTagsAdapter newInstance() {
    return new GetAuthenticatedMonitoredConfigTagsAdapter();
  }

  /**
   * The JVM initializes this class on first access, so the shared factory is made only once.
   */
  public static final class InstanceHolder {
    public static final GetAuthenticatedMonitoredConfigTagsAdapter_Factory INSTANCE = new GetAuthenticatedMonitoredConfigTagsAdapter_Factory();
  }
}
