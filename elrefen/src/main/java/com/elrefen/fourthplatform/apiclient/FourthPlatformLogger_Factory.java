/*
 * Builds FourthPlatformLogger objects, which need no constructor arguments; create returns the
 * single factory held in InstanceHolder, while get and newInstance make a new logger each time
 * they are called.
 */
package com.elrefen.fourthplatform.apiclient;

import dagger.internal.Factory;

public final class FourthPlatformLogger_Factory implements Factory<FourthPlatformLogger> {
  @Override
  public FourthPlatformLogger get() {
    return newInstance();
  }

  public static FourthPlatformLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FourthPlatformLogger newInstance() {
    return new FourthPlatformLogger();
  }

  public static final class InstanceHolder {
    public static final FourthPlatformLogger_Factory INSTANCE = new FourthPlatformLogger_Factory();
  }
}
