/*
 * Supplies the RejectManagedSdk binding. get resolves an EnabledRejectManagedSdk from its provider
 * and passes it, with the held module, through the static helper to the module's
 * provideOptOutManagedSdk method. The field rejectManagedSdkProvider holds a provider of the
 * Enabled class, not of the RejectManagedSdk type.
 */
package com.elrefen.optinout.ioc;

import dagger.internal.Factory;

import com.elrefen.optinout.RejectManagedSdk;
import com.elrefen.optinout.enabled.EnabledRejectManagedSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptInOutModule_ProvideOptOutManagedSdk$opt_in_out_blauDEReleaseFactory implements Factory<RejectManagedSdk> {
  public final OptInOutModule module;

  /**
   * This provider is resolved once per get, and the factory stores nothing it produces.
   */
  public final Provider<EnabledRejectManagedSdk> rejectManagedSdkProvider;

  public OptInOutModule_ProvideOptOutManagedSdk$opt_in_out_blauDEReleaseFactory(OptInOutModule module, Provider<EnabledRejectManagedSdk> rejectManagedSdkProvider) {
    this.module = module;
    this.rejectManagedSdkProvider = rejectManagedSdkProvider;
  }

  @Override
  public RejectManagedSdk get() {
    return provideOptOutManagedSdk$opt_in_out_blauDERelease(module, rejectManagedSdkProvider.get());
  }

  public static OptInOutModule_ProvideOptOutManagedSdk$opt_in_out_blauDEReleaseFactory create(OptInOutModule module, Provider<EnabledRejectManagedSdk> rejectManagedSdkProvider) {
    return new OptInOutModule_ProvideOptOutManagedSdk$opt_in_out_blauDEReleaseFactory(module, rejectManagedSdkProvider);
  }

  public static RejectManagedSdk provideOptOutManagedSdk$opt_in_out_blauDERelease(
      OptInOutModule instance,
      EnabledRejectManagedSdk rejectManagedSdk) {
    // A null from the module method raises NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOptOutManagedSdk$opt_in_out_blauDERelease(rejectManagedSdk));
  }
}
