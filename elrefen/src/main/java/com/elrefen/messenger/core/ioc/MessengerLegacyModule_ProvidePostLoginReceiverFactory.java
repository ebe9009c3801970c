/*
 * Binds PostLoginObserver for injection to the LoginStatusHistoryObserver it receives, bypassing
 * the module. Together with the LoginStatusHistory factory in this package, this lets one observer
 * type answer for both interfaces.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.ioc.PostLoginObserver;
import com.elrefen.messenger.login.receiver.LoginStatusHistoryObserver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvidePostLoginReceiverFactory implements Factory<PostLoginObserver> {
  public final MessengerLegacyModule module;

  public final Provider<LoginStatusHistoryObserver> loginStatusHistoryObserverProvider;

  public MessengerLegacyModule_ProvidePostLoginReceiverFactory(MessengerLegacyModule module,
      Provider<LoginStatusHistoryObserver> loginStatusHistoryObserverProvider) {
    this.module = module;
    this.loginStatusHistoryObserverProvider = loginStatusHistoryObserverProvider;
  }

  @Override
  public PostLoginObserver get() {
    // The observer comes from its own provider on every call. Whether it is the same object handed
    // out as LoginStatusHistory depends on how that provider is scoped.
    return providePostLoginReceiver(module, loginStatusHistoryObserverProvider.get());
  }

  public static MessengerLegacyModule_ProvidePostLoginReceiverFactory create(
      MessengerLegacyModule module,
      Provider<LoginStatusHistoryObserver> loginStatusHistoryObserverProvider) {
    return new MessengerLegacyModule_ProvidePostLoginReceiverFactory(module, loginStatusHistoryObserverProvider);
  }

  /**
   * The module instance is never read. A null observer would fail the non-null check with a
   * NullPointerException.
   */
  public static PostLoginObserver providePostLoginReceiver(MessengerLegacyModule instance,
      LoginStatusHistoryObserver loginStatusHistoryObserver) {
    // The login status history observer also acts as the post-login observer.
    return Preconditions.checkNotNullFromProvides(loginStatusHistoryObserver);
  }
}
