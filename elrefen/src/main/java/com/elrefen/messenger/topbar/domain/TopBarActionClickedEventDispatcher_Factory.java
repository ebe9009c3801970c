/*
 * Builds TopBarActionClickedEventDispatcher objects, each around a scope taken from the injected
 * provider. get() asks the provider on every call and creates a new dispatcher through
 * newInstance.
 */
package com.elrefen.messenger.topbar.domain;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;

import javax.inject.Provider;

public final class TopBarActionClickedEventDispatcher_Factory implements Factory<TopBarActionClickedEventDispatcher> {
  public final Provider<CancellableScope> scopeProvider;

  public TopBarActionClickedEventDispatcher_Factory(Provider<CancellableScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public TopBarActionClickedEventDispatcher get() {
    // One provider lookup happens per call, so two get() calls may receive different scopes if the
    // provider does not cache.
    return newInstance(scopeProvider.get());
  }

  public static TopBarActionClickedEventDispatcher_Factory create(
      Provider<CancellableScope> scopeProvider) {
    return new TopBarActionClickedEventDispatcher_Factory(scopeProvider);
  }

  public static TopBarActionClickedEventDispatcher newInstance(CancellableScope scope) {
    return new TopBarActionClickedEventDispatcher(scope);
  }
}
