/*
 * Dagger factory that returns a new TweakValueUpdateDispatcher from each get(), while create()
 * returns one shared factory, kept in InstanceHolder and built the first time that holder class
 * loads.
 */
package com.elrefen.storage.tweaks.domain;

import dagger.internal.Factory;
import OKL.TweakValueUpdateDispatcher;

public final class TweakValueUpdateDispatcher_Factory implements Factory<TweakValueUpdateDispatcher> {
  @Override
  public TweakValueUpdateDispatcher get() {
    return newInstance();
  }

  public static TweakValueUpdateDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TweakValueUpdateDispatcher newInstance() {
    return new TweakValueUpdateDispatcher();
  }

  public static final class InstanceHolder {
    public static final TweakValueUpdateDispatcher_Factory INSTANCE = new TweakValueUpdateDispatcher_Factory();
  }
}
