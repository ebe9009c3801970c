/*
 * Exposes FourthPlatformApiClientModule.providesFourthPlatformApplicationScope to Dagger as a
 * Factory of CancellableScope. It holds the module instance directly, plus a provider for the
 * CoroutineDispatcher that the module method needs. get resolves the dispatcher and passes it to
 * the static helper, which calls the module method and rejects a null result.
 */
package com.elrefen.fourthplatform.apiclient.ioc;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FourthPlatformApiClientModule_ProvidesFourthPlatformApplicationScopeFactory implements Factory<CancellableScope> {
  public final FourthPlatformApiClientModule module;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public FourthPlatformApiClientModule_ProvidesFourthPlatformApplicationScopeFactory(
      FourthPlatformApiClientModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CancellableScope get() {
    // The dispatcher is fetched anew and the module method is called on each get, so the factory
    // never reuses an earlier scope itself.
    return providesFourthPlatformApplicationScope(module, dispatcherProvider.get());
  }

  public static FourthPlatformApiClientModule_ProvidesFourthPlatformApplicationScopeFactory create(
      FourthPlatformApiClientModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FourthPlatformApiClientModule_ProvidesFourthPlatformApplicationScopeFactory(module, dispatcherProvider);
  }

  public static CancellableScope providesFourthPlatformApplicationScope(
      FourthPlatformApiClientModule instance, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.providesFourthPlatformApplicationScope(dispatcher));
  }
}
