/*
 * Supplies RequestIdProvider objects to Dagger; it takes no dependencies, so one shared factory
 * serves every create() call.
 */
package com.elrefen.apiclient.core.requestsender.jsonrpc;

import dagger.internal.Factory;

public final class RequestIdProvider_Factory implements Factory<RequestIdProvider> {
  @Override
  public RequestIdProvider get() {
    // Builds a fresh RequestIdProvider per call; the factory itself keeps no instance.
    return newInstance();
  }

  public static RequestIdProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestIdProvider newInstance() {
    return new RequestIdProvider();
  }

  public static final class InstanceHolder {
    public static final RequestIdProvider_Factory INSTANCE = new RequestIdProvider_Factory();
  }
}
