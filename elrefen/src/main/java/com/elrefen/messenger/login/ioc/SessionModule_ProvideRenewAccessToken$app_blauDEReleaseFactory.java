/*
 * Exposes only a static helper that asks SessionModule to turn a RenewAccessTokenAdapter into a
 * RenewAccessToken, and throws if the module returns null.
 */
package com.elrefen.messenger.login.ioc;


import com.elrefen.web.adapter.RenewAccessToken;

import dagger.internal.Preconditions;

public final class SessionModule_ProvideRenewAccessToken$app_blauDEReleaseFactory {
  public static RenewAccessToken provideRenewAccessToken$app_blauDERelease(
      SessionModule instance, RenewAccessTokenAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenewAccessToken$app_blauDERelease(adapter));
  }
}
