/*
 * Dagger factory that builds a LogoutActionProvider from three providers: the RemoveAccount use
 * case, the action that kills the app and opens the main screen, and the action that returns to
 * the user's own profile. Construction only stores the providers and resolves nothing. Each get()
 * calls every provider's get() once and passes the results to newInstance, which calls the
 * constructor, so every get() returns a new object. create() is the static form of the
 * constructor.
 */
package com.elrefen.messenger.settings.actions;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction;
import com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction;
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount;

import javax.inject.Provider;

public final class LogoutActionProvider_Factory implements Factory<LogoutActionProvider> {
  public final Provider<RemoveAccount> removeAccountProvider;

  public final Provider<KillApplicationAndOpenMainScreenAction>
      killApplicationActionProvider;

  public final Provider<ReturnToOwnProfileAction> returnToOwnProfileActionProvider;

  public LogoutActionProvider_Factory(
      Provider<RemoveAccount> removeAccountProvider,
      Provider<KillApplicationAndOpenMainScreenAction> killApplicationActionProvider,
      Provider<ReturnToOwnProfileAction> returnToOwnProfileActionProvider) {
    this.removeAccountProvider = removeAccountProvider;
    this.killApplicationActionProvider = killApplicationActionProvider;
    this.returnToOwnProfileActionProvider = returnToOwnProfileActionProvider;
  }

  @Override
  public LogoutActionProvider get() {
    return newInstance(
        removeAccountProvider.get(),
        killApplicationActionProvider.get(),
        returnToOwnProfileActionProvider.get());
  }

  public static LogoutActionProvider_Factory create(
      Provider<RemoveAccount> removeAccountProvider,
      Provider<KillApplicationAndOpenMainScreenAction> killApplicationActionProvider,
      Provider<ReturnToOwnProfileAction> returnToOwnProfileActionProvider) {
    return new LogoutActionProvider_Factory(removeAccountProvider, killApplicationActionProvider,
        returnToOwnProfileActionProvider);
  }

  /**
   * Lets an instance be built from dependencies that are already resolved, without any Provider.
   */
  public static LogoutActionProvider newInstance(RemoveAccount removeAccount,
      KillApplicationAndOpenMainScreenAction killApplicationAction,
      ReturnToOwnProfileAction returnToOwnProfileAction) {
    return new LogoutActionProvider(removeAccount, killApplicationAction,
        returnToOwnProfileAction);
  }
}
