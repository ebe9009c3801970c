/*
 * Provides AccountStateDispatcher instances by drawing a DeferredFactory from its provider on each
 * get and passing it to the dispatcher's constructor; create and newInstance let callers build the
 * factory or the dispatcher directly.
 */
package com.elrefen.messenger.multiaccount.dispatcher;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class AccountStateDispatcher_Factory implements Factory<AccountStateDispatcher> {
  public final Provider<DeferredFactory> factoryProvider;

  public AccountStateDispatcher_Factory(Provider<DeferredFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AccountStateDispatcher get() {
    // Nothing is cached, so each get yields a separate dispatcher.
    return newInstance(factoryProvider.get());
  }

  public static AccountStateDispatcher_Factory create(
      Provider<DeferredFactory> factoryProvider) {
    return new AccountStateDispatcher_Factory(factoryProvider);
  }

  public static AccountStateDispatcher newInstance(DeferredFactory factory) {
    return new AccountStateDispatcher(factory);
  }
}
