package com.elrefen.optinout.ioc;

import OKL.Me;

import com.elrefen.optinout.RejectManagedSdk;
import com.elrefen.optinout.enabled.EnabledRejectManagedSdk;

import dagger.internal.Preconditions;

public final class OptInOutModule_ProvideOptOutManagedSdk$opt_in_out_blauDEReleaseFactory implements Me<RejectManagedSdk> {
  public static RejectManagedSdk provideOptOutManagedSdk$opt_in_out_blauDERelease(
      OptInOutModule instance,
      EnabledRejectManagedSdk rejectManagedSdk) {
    // A null from the module method throws here rather than reaching callers expecting a
    // RejectManagedSdk.
    return Preconditions.checkNotNullFromProvides(instance.provideOptOutManagedSdk$opt_in_out_blauDERelease(rejectManagedSdk));
  }
}
