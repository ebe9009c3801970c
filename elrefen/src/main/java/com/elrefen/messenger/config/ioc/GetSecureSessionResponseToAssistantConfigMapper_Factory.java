/*
 * Supplies GetSecureSessionResponseToAssistantConfigMapper objects, which need no dependencies, so
 * the factory holds no state.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

public final class GetSecureSessionResponseToAssistantConfigMapper_Factory implements Factory<GetSecureSessionResponseToAssistantConfigMapper> {
  @Override
  public GetSecureSessionResponseToAssistantConfigMapper get() {
    return newInstance();
  }

  public static GetSecureSessionResponseToAssistantConfigMapper_Factory create() {
    // All callers share one factory instance. The JVM initializes the holder class, and so creates
    // the instance, the first time create() reads it, while get() still builds a new mapper on
    // each call.
    return InstanceHolder.INSTANCE;
  }

  public static GetSecureSessionResponseToAssistantConfigMapper newInstance() {
    return new GetSecureSessionResponseToAssistantConfigMapper();
  }

  public static final class InstanceHolder {
    public static final GetSecureSessionResponseToAssistantConfigMapper_Factory INSTANCE = new GetSecureSessionResponseToAssistantConfigMapper_Factory();
  }
}
