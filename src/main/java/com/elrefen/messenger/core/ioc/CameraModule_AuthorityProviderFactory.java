package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.opencamera.AuthorityProvider;

import dagger.internal.Preconditions;

public final class CameraModule_AuthorityProviderFactory implements Factory<AuthorityProvider> {
  /**
   * The module alone supplies the AuthorityProvider, and a null result throws
   * NullPointerException.
   */
  public static AuthorityProvider authorityProvider(CameraModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.authorityProvider());
  }
}
