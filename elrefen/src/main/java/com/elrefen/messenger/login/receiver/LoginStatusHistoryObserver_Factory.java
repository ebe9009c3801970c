/*
 * Supplies LoginStatusHistoryObserver objects by taking a TimeProvider from its provider and
 * passing it to the observer's constructor; create wraps the provider, while newInstance takes a
 * TimeProvider already in hand.
 */
package com.elrefen.messenger.login.receiver;

import dagger.internal.Factory;

import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class LoginStatusHistoryObserver_Factory
    implements Factory<LoginStatusHistoryObserver> {
  public final Provider<TimeProvider> timeProvider;

  public LoginStatusHistoryObserver_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public LoginStatusHistoryObserver get() {
    // Each call builds a new observer; whether observers share one TimeProvider depends on what
    // the provider returns.
    return newInstance(timeProvider.get());
  }

  public static LoginStatusHistoryObserver_Factory create(Provider<TimeProvider> timeProvider) {
    return new LoginStatusHistoryObserver_Factory(timeProvider);
  }

  public static LoginStatusHistoryObserver newInstance(TimeProvider timeProvider) {
    return new LoginStatusHistoryObserver(timeProvider);
  }
}
