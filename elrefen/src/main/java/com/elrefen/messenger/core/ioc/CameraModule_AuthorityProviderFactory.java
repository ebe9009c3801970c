/*
 * Gives static access to CameraModule's AuthorityProvider binding and fails with a
 * NullPointerException if the module returns null.
 */
package com.elrefen.messenger.core.ioc;

import com.elrefen.messenger.opencamera.AuthorityProvider;

import dagger.internal.Preconditions;

public final class CameraModule_AuthorityProviderFactory {
  public static AuthorityProvider authorityProvider(CameraModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.authorityProvider());
  }
}
