/*
 * Assembles a Topaz object from eight collaborators: a CancellableScope, a kotlinx
 * CoroutineDispatcher, four use cases from the domain package, an IsAnyUserLoggedIn adapter, and a
 * LifecycleProvider. The factory holds one provider for each dependency, and get() resolves all
 * eight in constructor order before passing them to newInstance, which calls the Topaz
 * constructor. The constructor, create, get and newInstance all list the dependencies in the same
 * order, so adding or reordering one means changing all four together.
 */
package com.elrefen.topaz;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.lifecycle.LifecycleProvider;
import com.elrefen.topaz.adapter.IsAnyUserLoggedIn;
import com.elrefen.topaz.domain.GetTopazToken;
import com.elrefen.topaz.domain.IsTopazSupported;
import com.elrefen.topaz.domain.StartTopaz;
import com.elrefen.topaz.domain.UpdateTopazSession;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Topaz_Factory implements Factory<Topaz> {
  public final Provider<CancellableScope> scopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<UpdateTopazSession> updateTopazSessionProvider;

  public final Provider<StartTopaz> startTopazProvider;

  public final Provider<IsTopazSupported> isTopazSupportedProvider;

  public final Provider<GetTopazToken> getTopazTokenProvider;

  public final Provider<IsAnyUserLoggedIn> isAnyUserLoggedInProvider;

  /**
   * This holds a provider of a LifecycleProvider, not a nested provider; the doubled word is the
   * parameter name lifecycleProvider with Provider appended.
   */
  public final Provider<LifecycleProvider> lifecycleProviderProvider;

  /**
   * The constructor only stores the providers; no dependency is created until get() runs.
   */
  public Topaz_Factory(Provider<CancellableScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<UpdateTopazSession> updateTopazSessionProvider,
      Provider<StartTopaz> startTopazProvider,
      Provider<IsTopazSupported> isTopazSupportedProvider,
      Provider<GetTopazToken> getTopazTokenProvider,
      Provider<IsAnyUserLoggedIn> isAnyUserLoggedInProvider,
      Provider<LifecycleProvider> lifecycleProviderProvider) {
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.updateTopazSessionProvider = updateTopazSessionProvider;
    this.startTopazProvider = startTopazProvider;
    this.isTopazSupportedProvider = isTopazSupportedProvider;
    this.getTopazTokenProvider = getTopazTokenProvider;
    this.isAnyUserLoggedInProvider = isAnyUserLoggedInProvider;
    this.lifecycleProviderProvider = lifecycleProviderProvider;
  }

  @Override
  public Topaz get() {
    // Java evaluates arguments left to right, so if one provider throws, the providers after it
    // are never queried and no Topaz is built.
    return newInstance(scopeProvider.get(), dispatcherProvider.get(), updateTopazSessionProvider.get(), startTopazProvider.get(), isTopazSupportedProvider.get(), getTopazTokenProvider.get(), isAnyUserLoggedInProvider.get(), lifecycleProviderProvider.get());
  }

  public static Topaz_Factory create(Provider<CancellableScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<UpdateTopazSession> updateTopazSessionProvider,
      Provider<StartTopaz> startTopazProvider,
      Provider<IsTopazSupported> isTopazSupportedProvider,
      Provider<GetTopazToken> getTopazTokenProvider,
      Provider<IsAnyUserLoggedIn> isAnyUserLoggedInProvider,
      Provider<LifecycleProvider> lifecycleProviderProvider) {
    return new Topaz_Factory(scopeProvider, dispatcherProvider, updateTopazSessionProvider, startTopazProvider, isTopazSupportedProvider, getTopazTokenProvider, isAnyUserLoggedInProvider, lifecycleProviderProvider);
  }

  public static Topaz newInstance(CancellableScope scope, CoroutineDispatcher dispatcher,
      UpdateTopazSession updateTopazSession, StartTopaz startTopaz,
      IsTopazSupported isTopazSupported, GetTopazToken getTopazToken,
      IsAnyUserLoggedIn isAnyUserLoggedIn, LifecycleProvider lifecycleProvider) {
    return new Topaz(scope, dispatcher, updateTopazSession, startTopaz, isTopazSupported, getTopazToken, isAnyUserLoggedIn, lifecycleProvider);
  }
}
