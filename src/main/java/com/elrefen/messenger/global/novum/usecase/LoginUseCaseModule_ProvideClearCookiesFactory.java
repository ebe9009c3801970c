package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LoginUseCaseModule_ProvideClearCookiesFactory
    implements Factory<ClearCookies> {
  /**
   * Exposes the interactor as ClearCookies. A null interactor throws NullPointerException instead
   * of being bound.
   */
  public static ClearCookies provideClearCookies(
      LoginUseCaseModule instance, ClearCookiesInteractor clearCookiesInteractor) {
    return Preconditions.checkNotNullFromProvides(clearCookiesInteractor);
  }
}
