/*
 * Supplies the dispatcher returned by CoroutinesModule.providesMainDispatcher. That method takes
 * no injected dependencies, so the factory needs only the module instance.
 */
package com.elrefen.commons.coroutines;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesMainDispatcherFactory
    implements Factory<CoroutineDispatcher> {
  public final CoroutinesModule module;

  public CoroutinesModule_ProvidesMainDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher(module);
  }

  public static CoroutinesModule_ProvidesMainDispatcherFactory create(
      CoroutinesModule module) {
    return new CoroutinesModule_ProvidesMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesMainDispatcher(CoroutinesModule instance) {
    // A null result from the module fails fast here with a NullPointerException rather than
    // propagating to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.providesMainDispatcher());
  }
}
