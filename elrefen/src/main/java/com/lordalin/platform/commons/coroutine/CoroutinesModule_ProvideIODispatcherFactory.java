/*
 * Dagger provider that supplies the IO CoroutineDispatcher from the CoroutinesModule singleton.
 * create returns one shared factory, and each get call asks the module again.
 */
package com.lordalin.platform.commons.coroutine;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher();
  }

  public static CoroutinesModule_ProvideIODispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIODispatcher() {
    // checkNotNullFromProvides throws if the module returns null, so no caller receives a null
    // dispatcher.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIODispatcher());
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final CoroutinesModule_ProvideIODispatcherFactory INSTANCE = new CoroutinesModule_ProvideIODispatcherFactory();
  }
}
