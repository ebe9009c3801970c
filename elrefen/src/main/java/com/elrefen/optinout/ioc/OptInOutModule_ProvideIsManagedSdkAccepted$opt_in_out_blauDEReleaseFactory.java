/*
 * Supplies the IsManagedSdkAccepted binding by passing an EnabledIsManagedSdkAccepted to the
 * module's provide method. get resolves that dependency from its provider, then passes it with the
 * held module to the static helper, which calls the module and rejects a null result.
 */
package com.elrefen.optinout.ioc;

import dagger.internal.Factory;

import com.elrefen.optinout.IsManagedSdkAccepted;
import com.elrefen.optinout.enabled.EnabledIsManagedSdkAccepted;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptInOutModule_ProvideIsManagedSdkAccepted$opt_in_out_blauDEReleaseFactory implements Factory<IsManagedSdkAccepted> {
  public final OptInOutModule module;

  public final Provider<EnabledIsManagedSdkAccepted> acceptedProvider;

  public OptInOutModule_ProvideIsManagedSdkAccepted$opt_in_out_blauDEReleaseFactory(
      OptInOutModule module,
      Provider<EnabledIsManagedSdkAccepted> acceptedProvider) {
    this.module = module;
    this.acceptedProvider = acceptedProvider;
  }

  @Override
  public IsManagedSdkAccepted get() {
    // The dependency is resolved again on each get, before the module is called.
    EnabledIsManagedSdkAccepted accepted = acceptedProvider.get();
    return provideIsManagedSdkAccepted$opt_in_out_blauDERelease(module, accepted);
  }

  public static OptInOutModule_ProvideIsManagedSdkAccepted$opt_in_out_blauDEReleaseFactory create(
      OptInOutModule module,
      Provider<EnabledIsManagedSdkAccepted> acceptedProvider) {
    return new OptInOutModule_ProvideIsManagedSdkAccepted$opt_in_out_blauDEReleaseFactory(module, acceptedProvider);
  }

  public static IsManagedSdkAccepted provideIsManagedSdkAccepted$opt_in_out_blauDERelease(
      OptInOutModule instance,
      EnabledIsManagedSdkAccepted accepted) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null is never handed to the injection graph.
    return Preconditions.checkNotNullFromProvides(instance.provideIsManagedSdkAccepted$opt_in_out_blauDERelease(accepted));
  }
}
