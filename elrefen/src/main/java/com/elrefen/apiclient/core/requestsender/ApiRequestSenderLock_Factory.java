/*
 * Supplies dependency-free ApiRequestSenderLock objects to Dagger, a new one per get() call.
 */
package com.elrefen.apiclient.core.requestsender;

import dagger.internal.Factory;

public final class ApiRequestSenderLock_Factory implements Factory<ApiRequestSenderLock> {
  @Override
  public ApiRequestSenderLock get() {
    return newInstance();
  }

  public static ApiRequestSenderLock_Factory create() {
    // Returns one shared factory; the holder class, and so INSTANCE, is initialised only when
    // first read here.
    return InstanceHolder.INSTANCE;
  }

  public static ApiRequestSenderLock newInstance() {
    return new ApiRequestSenderLock();
  }

  public static final class InstanceHolder {
    public static final ApiRequestSenderLock_Factory INSTANCE = new ApiRequestSenderLock_Factory();
  }
}
