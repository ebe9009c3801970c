/*
 * Dagger provider for the main-thread CoroutineDispatcher, read from the CoroutinesModule
 * singleton on each get. create hands out a single shared factory object.
 */
package com.lordalin.platform.commons.coroutine;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static CoroutinesModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    // A null result from the module makes checkNotNullFromProvides throw instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideMainDispatcher());
  }

  /**
   * INSTANCE is built when this nested class is first loaded, which happens on the first create
   * call.
   */
  public static final class InstanceHolder {
    public static final CoroutinesModule_ProvideMainDispatcherFactory INSTANCE = new CoroutinesModule_ProvideMainDispatcherFactory();
  }
}
