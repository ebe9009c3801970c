/*
 * Dagger factory for a mapper built with no arguments. create hands out one shared factory, stored
 * in InstanceHolder. get and newInstance construct a new mapper on every call, so the factory
 * itself applies no scoping.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

public final class GetSecureSessionResponseToPhotosSessionConfigMapper_Factory implements Factory<GetSecureSessionResponseToPhotosSessionConfigMapper> {
  @Override
  public GetSecureSessionResponseToPhotosSessionConfigMapper get() {
    return newInstance();
  }

  public static GetSecureSessionResponseToPhotosSessionConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetSecureSessionResponseToPhotosSessionConfigMapper newInstance() {
    return new GetSecureSessionResponseToPhotosSessionConfigMapper();
  }

  public static final class InstanceHolder {
    public static final GetSecureSessionResponseToPhotosSessionConfigMapper_Factory INSTANCE = new GetSecureSessionResponseToPhotosSessionConfigMapper_Factory();
  }
}
