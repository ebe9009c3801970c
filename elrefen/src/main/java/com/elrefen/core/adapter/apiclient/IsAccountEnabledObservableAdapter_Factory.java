/*
 * Builds IsAccountEnabledObservableAdapter objects around an AccountStateDispatcher. The
 * dispatcher is requested from its provider inside get(), so each adapter receives whatever that
 * binding yields at that time, and constructing the factory itself resolves nothing.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher;

import javax.inject.Provider;

public final class IsAccountEnabledObservableAdapter_Factory
    implements Factory<IsAccountEnabledObservableAdapter> {
  public final Provider<AccountStateDispatcher> dispatcherProvider;

  public IsAccountEnabledObservableAdapter_Factory(
      Provider<AccountStateDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public IsAccountEnabledObservableAdapter get() {
    return newInstance(dispatcherProvider.get());
  }

  public static IsAccountEnabledObservableAdapter_Factory create(
      Provider<AccountStateDispatcher> dispatcherProvider) {
    return new IsAccountEnabledObservableAdapter_Factory(dispatcherProvider);
  }

  /**
   * Constructs an adapter from a dispatcher that the caller supplies directly.
   */
  public static IsAccountEnabledObservableAdapter newInstance(AccountStateDispatcher dispatcher) {
    return new IsAccountEnabledObservableAdapter(dispatcher);
  }
}
