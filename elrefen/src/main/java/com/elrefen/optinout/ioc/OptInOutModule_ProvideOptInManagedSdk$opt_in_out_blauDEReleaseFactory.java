/*
 * Supplies the AcceptManagedSdk binding. get resolves an EnabledAcceptManagedSdk from its provider
 * and passes it, with the held module, to the static helper, which calls the module's
 * provideOptInManagedSdk method. create and the constructor only store the two references, and
 * nothing is resolved until get.
 */
package com.elrefen.optinout.ioc;

import dagger.internal.Factory;

import com.elrefen.optinout.AcceptManagedSdk;
import com.elrefen.optinout.enabled.EnabledAcceptManagedSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptInOutModule_ProvideOptInManagedSdk$opt_in_out_blauDEReleaseFactory implements Factory<AcceptManagedSdk> {
  public final OptInOutModule module;

  public final Provider<EnabledAcceptManagedSdk> enabledAcceptManagedSdkProvider;

  public OptInOutModule_ProvideOptInManagedSdk$opt_in_out_blauDEReleaseFactory(OptInOutModule module, Provider<EnabledAcceptManagedSdk> enabledAcceptManagedSdkProvider) {
    this.module = module;
    this.enabledAcceptManagedSdkProvider = enabledAcceptManagedSdkProvider;
  }

  @Override
  public AcceptManagedSdk get() {
    // Because the dependency is resolved on every get, each call may receive a different object,
    // depending on the provider.
    return provideOptInManagedSdk$opt_in_out_blauDERelease(module, enabledAcceptManagedSdkProvider.get());
  }

  public static OptInOutModule_ProvideOptInManagedSdk$opt_in_out_blauDEReleaseFactory create(OptInOutModule module, Provider<EnabledAcceptManagedSdk> enabledAcceptManagedSdkProvider) {
    return new OptInOutModule_ProvideOptInManagedSdk$opt_in_out_blauDEReleaseFactory(module, enabledAcceptManagedSdkProvider);
  }

  public static AcceptManagedSdk provideOptInManagedSdk$opt_in_out_blauDERelease(
      OptInOutModule instance,
      EnabledAcceptManagedSdk enabledAcceptManagedSdk) {
    // Throws NullPointerException if the module returns null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOptInManagedSdk$opt_in_out_blauDERelease(enabledAcceptManagedSdk));
  }
}
