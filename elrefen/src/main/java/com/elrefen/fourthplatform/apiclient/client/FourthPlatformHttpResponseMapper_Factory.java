/*
 * Supplies FourthPlatformHttpResponseMapper objects that take no constructor arguments. create
 * returns the single factory kept in the nested InstanceHolder, created the first time that holder
 * is used, while get still makes a new mapper per call.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

public final class FourthPlatformHttpResponseMapper_Factory implements Factory<FourthPlatformHttpResponseMapper> {
  @Override
  public FourthPlatformHttpResponseMapper get() {
    return newInstance();
  }

  public static FourthPlatformHttpResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FourthPlatformHttpResponseMapper newInstance() {
    return new FourthPlatformHttpResponseMapper();
  }

  public static final class InstanceHolder {
    public static final FourthPlatformHttpResponseMapper_Factory INSTANCE = new FourthPlatformHttpResponseMapper_Factory();
  }
}
