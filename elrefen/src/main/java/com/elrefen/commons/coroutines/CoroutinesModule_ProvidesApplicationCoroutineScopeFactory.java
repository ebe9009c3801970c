/*
 * Obtains the CancellableScope by delegating to CoroutinesModule.providesApplicationCoroutineScope
 * with a CoroutineDispatcher taken from its provider. The module instance is held and reused on
 * every call, while the dispatcher is fetched from the provider each time get runs.
 */
package com.elrefen.commons.coroutines;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesApplicationCoroutineScopeFactory
    implements Factory<CancellableScope> {
  public final CoroutinesModule module;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesModule_ProvidesApplicationCoroutineScopeFactory(
      CoroutinesModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CancellableScope get() {
    // The dispatcher is resolved here, at request time, so the scoping of the dispatcher's own
    // binding decides whether successive scopes share one dispatcher.
    return providesApplicationCoroutineScope(module, dispatcherProvider.get());
  }

  public static CoroutinesModule_ProvidesApplicationCoroutineScopeFactory create(
      CoroutinesModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesModule_ProvidesApplicationCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CancellableScope providesApplicationCoroutineScope(CoroutinesModule instance,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null scope is not handed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationCoroutineScope(dispatcher));
  }
}
