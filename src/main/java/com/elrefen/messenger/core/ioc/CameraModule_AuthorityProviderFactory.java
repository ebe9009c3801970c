package com.elrefen.messenger.core.ioc;

import OKL.Me;

import com.elrefen.messenger.opencamera.AuthorityProvider;

import dagger.internal.Preconditions;

public final class CameraModule_AuthorityProviderFactory implements Me<AuthorityProvider> {
  /**
   * The module alone supplies the AuthorityProvider, and a null result throws
   * NullPointerException.
   */
  public static AuthorityProvider authorityProvider(CameraModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.authorityProvider());
  }
}
