/*
 * Binds LoginStatusHistory for injection by handing back the LoginStatusHistoryObserver it is
 * given, without calling the module. A sibling factory in this package returns the same observer
 * type as PostLoginObserver. As a result, both interfaces can be served by one object when the
 * observer binding is shared.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.ioc.LoginStatusHistory;
import com.elrefen.messenger.login.receiver.LoginStatusHistoryObserver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideLoginStatusHistoryFactory implements Factory<LoginStatusHistory> {
  public final MessengerLegacyModule module;

  public final Provider<LoginStatusHistoryObserver> loginStatusHistoryObserverProvider;

  public MessengerLegacyModule_ProvideLoginStatusHistoryFactory(MessengerLegacyModule module,
      Provider<LoginStatusHistoryObserver> loginStatusHistoryObserverProvider) {
    this.module = module;
    this.loginStatusHistoryObserverProvider = loginStatusHistoryObserverProvider;
  }

  @Override
  public LoginStatusHistory get() {
    // The observer is resolved on every get(). Whether callers share one history instance depends
    // on how LoginStatusHistoryObserver itself is bound.
    return provideLoginStatusHistory(module, loginStatusHistoryObserverProvider.get());
  }

  public static MessengerLegacyModule_ProvideLoginStatusHistoryFactory create(
      MessengerLegacyModule module,
      Provider<LoginStatusHistoryObserver> loginStatusHistoryObserverProvider) {
    return new MessengerLegacyModule_ProvideLoginStatusHistoryFactory(module, loginStatusHistoryObserverProvider);
  }

  /**
   * The module instance is accepted but never read. A null observer fails the non-null check with
   * a NullPointerException.
   */
  public static LoginStatusHistory provideLoginStatusHistory(MessengerLegacyModule instance,
      LoginStatusHistoryObserver loginStatusHistoryObserver) {
    // The observer itself serves as the login status history.
    return Preconditions.checkNotNullFromProvides(loginStatusHistoryObserver);
  }
}
