/*
 * Builds StartLoginFromDeepLink from a GetCurrentUserContext, a LoginStartRouter and a
 * DisableCurrentAccount. The GetCurrentUserContext provider can be a
 * GetCurrentUserContext_Factory, since a Dagger Factory is itself a Provider, so one get here may
 * trigger a LoginRepository lookup through that factory. get resolves the three providers in order
 * and passes them to newInstance.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.global.novum.LoginStartRouter;
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount;

import javax.inject.Provider;

public final class StartLoginFromDeepLink_Factory implements Factory<StartLoginFromDeepLink> {
  public final Provider<GetCurrentUserContext> getCurrentUserContextProvider;

  public final Provider<LoginStartRouter> loginStartRouterProvider;

  public final Provider<DisableCurrentAccount> disableCurrentAccountProvider;

  public StartLoginFromDeepLink_Factory(
      Provider<GetCurrentUserContext> getCurrentUserContextProvider,
      Provider<LoginStartRouter> loginStartRouterProvider,
      Provider<DisableCurrentAccount> disableCurrentAccountProvider) {
    this.getCurrentUserContextProvider = getCurrentUserContextProvider;
    this.loginStartRouterProvider = loginStartRouterProvider;
    this.disableCurrentAccountProvider = disableCurrentAccountProvider;
  }

  @Override
  public StartLoginFromDeepLink get() {
    // Three provider reads per call, left to right; a new StartLoginFromDeepLink is returned every
    // time.
    return newInstance(getCurrentUserContextProvider.get(), loginStartRouterProvider.get(), disableCurrentAccountProvider.get());
  }

  public static StartLoginFromDeepLink_Factory create(
      Provider<GetCurrentUserContext> getCurrentUserContextProvider,
      Provider<LoginStartRouter> loginStartRouterProvider,
      Provider<DisableCurrentAccount> disableCurrentAccountProvider) {
    return new StartLoginFromDeepLink_Factory(getCurrentUserContextProvider, loginStartRouterProvider, disableCurrentAccountProvider);
  }

  /**
   * Arguments are positional and of distinct types, so a swap fails to compile rather than wiring
   * the wrong object.
   */
  public static StartLoginFromDeepLink newInstance(GetCurrentUserContext getCurrentUserContext, LoginStartRouter loginStartRouter, DisableCurrentAccount disableCurrentAccount) {
    return new StartLoginFromDeepLink(getCurrentUserContext, loginStartRouter, disableCurrentAccount);
  }
}
