/*
 * Supplies RequestBodyFactory objects, which take no constructor arguments; create returns the one
 * factory in InstanceHolder, and every get builds a new RequestBodyFactory, the type
 * FourthPlatformOkHttpRequestMapper takes.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

public final class RequestBodyFactory_Factory implements Factory<RequestBodyFactory> {
  @Override
  public RequestBodyFactory get() {
    return newInstance();
  }

  public static RequestBodyFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestBodyFactory newInstance() {
    return new RequestBodyFactory();
  }

  public static final class InstanceHolder {
    public static final RequestBodyFactory_Factory INSTANCE = new RequestBodyFactory_Factory();
  }
}
