package com.elrefen.optinout.ioc;

import OKL.Me;

import com.elrefen.optinout.OptInOut;
import com.elrefen.optinout.disabled.DisabledOptInOut;
import com.elrefen.optinout.enabled.EnabledOptInOut;

import dagger.internal.Preconditions;

public final class OptInOutModule_ProvideOptInOut$opt_in_out_blauDEReleaseFactory implements Me<OptInOut> {
  public static OptInOut provideOptInOut$opt_in_out_blauDERelease(OptInOutModule instance,
      EnabledOptInOut enabledOptInOut, DisabledOptInOut disabledOptInOut) {
    // The module receives both the enabled and the disabled implementation and returns one
    // OptInOut. A null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideOptInOut$opt_in_out_blauDERelease(enabledOptInOut, disabledOptInOut));
  }
}
