/*
 * Supplies FourthPlatformUrlBuilder objects with no dependencies; create returns the shared
 * factory in InstanceHolder, and each get or newInstance call makes a new builder, the type
 * FourthPlatformApiRequestMapper takes as its first argument.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

public final class FourthPlatformUrlBuilder_Factory implements Factory<FourthPlatformUrlBuilder> {
  @Override
  public FourthPlatformUrlBuilder get() {
    return newInstance();
  }

  public static FourthPlatformUrlBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FourthPlatformUrlBuilder newInstance() {
    return new FourthPlatformUrlBuilder();
  }

  public static final class InstanceHolder {
    public static final FourthPlatformUrlBuilder_Factory INSTANCE = new FourthPlatformUrlBuilder_Factory();
  }
}
