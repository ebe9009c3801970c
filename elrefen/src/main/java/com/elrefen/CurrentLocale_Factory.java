/*
 * Dagger factory for CurrentLocale, which needs no dependencies. create() hands out one shared
 * factory held in a lazily initialised holder class, while get() builds a new CurrentLocale on
 * each call.
 */
package com.elrefen;

import dagger.internal.Factory;

public final class CurrentLocale_Factory implements Factory<CurrentLocale> {
  @Override
  public CurrentLocale get() {
    return newInstance();
  }

  public static CurrentLocale_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentLocale newInstance() {
    return new CurrentLocale();
  }

  public static final class InstanceHolder {
    public static final CurrentLocale_Factory INSTANCE = new CurrentLocale_Factory();
  }
}
