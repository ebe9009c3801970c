/*
 * Dagger factory with no arguments for the secure-session lock config mapper. get simply delegates
 * to newInstance, which builds a fresh mapper each time.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

public final class GetSecureSessionResponseToSecureSessionLockConfigMapper_Factory implements Factory<GetSecureSessionResponseToSecureSessionLockConfigMapper> {
  @Override
  public GetSecureSessionResponseToSecureSessionLockConfigMapper get() {
    return newInstance();
  }

  public static GetSecureSessionResponseToSecureSessionLockConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetSecureSessionResponseToSecureSessionLockConfigMapper newInstance() {
    return new GetSecureSessionResponseToSecureSessionLockConfigMapper();
  }

  /**
   * The holder's static field is set when the JVM first initializes this class, on the first
   * create call, so every caller shares one factory.
   */
  public static final class InstanceHolder {
    public static final GetSecureSessionResponseToSecureSessionLockConfigMapper_Factory INSTANCE = new GetSecureSessionResponseToSecureSessionLockConfigMapper_Factory();
  }
}
