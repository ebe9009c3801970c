/*
 * Hands a SwitchAccountInteractor to the module's provideSwitchAccount$app_blauDERelease method
 * and returns the resulting SwitchAccount. It throws a NullPointerException if that method returns
 * null and keeps no state.
 */
package com.elrefen.messenger.login.ioc;


import com.elrefen.messenger.multiaccount.usecase.SwitchAccount;
import com.elrefen.messenger.multiaccount.usecase.ioc.SwitchAccountInteractor;

import dagger.internal.Preconditions;

public final class SessionModule_ProvideSwitchAccount$app_blauDEReleaseFactory {
  public static SwitchAccount provideSwitchAccount$app_blauDERelease(
      SessionModule module, SwitchAccountInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSwitchAccount$app_blauDERelease(interactor));
  }
}
