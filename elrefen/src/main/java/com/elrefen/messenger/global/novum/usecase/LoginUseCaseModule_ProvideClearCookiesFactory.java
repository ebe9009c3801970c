/*
 * Exposes ClearCookiesInteractor as the ClearCookies binding: the interactor itself is returned
 * after a null check that throws if it is null.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Preconditions;

public final class LoginUseCaseModule_ProvideClearCookiesFactory {
  public static ClearCookies provideClearCookies(
      LoginUseCaseModule instance, ClearCookiesInteractor clearCookiesInteractor) {
    return Preconditions.checkNotNullFromProvides(clearCookiesInteractor);
  }
}
