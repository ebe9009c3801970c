/*
 * Dagger factory for UriParser, which needs no dependencies. create() returns one shared factory
 * held in a lazily initialised holder class, while get() builds a new parser on each call.
 */
package com.lordalin.platform.commons.util;

import dagger.internal.Factory;

public final class UriParser_Factory implements Factory<UriParser> {
  @Override
  public UriParser get() {
    return newInstance();
  }

  public static UriParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriParser newInstance() {
    return new UriParser();
  }

  public static final class InstanceHolder {
    public static final UriParser_Factory INSTANCE = new UriParser_Factory();
  }
}
