package com.elrefen.optinout.ioc;

import OKL.Me;

import com.elrefen.optinout.AcceptManagedSdk;
import com.elrefen.optinout.enabled.EnabledAcceptManagedSdk;

import dagger.internal.Preconditions;

public final class OptInOutModule_ProvideOptInManagedSdk$opt_in_out_blauDEReleaseFactory implements Me<AcceptManagedSdk> {
  public static AcceptManagedSdk provideOptInManagedSdk$opt_in_out_blauDERelease(
      OptInOutModule instance,
      EnabledAcceptManagedSdk enabledAcceptManagedSdk) {
    // Throws if the module method returns null, so holders of an AcceptManagedSdk never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideOptInManagedSdk$opt_in_out_blauDERelease(enabledAcceptManagedSdk));
  }
}
