/*
 * Obtains the Logout binding from the module given a LogoutAdapter, throwing NullPointerException
 * when the module method returns null.
 */
package com.elrefen.core.adapter.securesession;


import com.elrefen.securesession.adapter.Logout;

import dagger.internal.Preconditions;

public final class SecureSessionActivityModule_ProvidesLogoutFactory {
  public static Logout providesLogout(SecureSessionActivityModule instance,
      LogoutAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogout(adapter));
  }
}
