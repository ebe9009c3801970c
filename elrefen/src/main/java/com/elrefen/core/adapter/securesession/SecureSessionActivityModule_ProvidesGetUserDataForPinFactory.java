/*
 * Calls the module's providesGetUserDataForPin with an already built GetUserDataForPinAdapter and
 * throws NullPointerException if that method returns null.
 */
package com.elrefen.core.adapter.securesession;


import com.elrefen.securesession.adapter.GetUserDataForPin;

import dagger.internal.Preconditions;

public final class SecureSessionActivityModule_ProvidesGetUserDataForPinFactory {
  public static GetUserDataForPin providesGetUserDataForPin(SecureSessionActivityModule instance,
      GetUserDataForPinAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetUserDataForPin(adapter));
  }
}
