/*
 * Dagger factory that supplies the AxirosSdk interface by passing a DisabledAxirosSdk from its
 * provider to the module's provide method on each get call. create only stores the module and the
 * provider, so nothing is resolved until get runs.
 */
package com.elrefen.axiros.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.axiros.AxirosSdk;
import com.elrefen.axiros.sdk.DisabledAxirosSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AxirosSdkModule_ProvideAxirosSdk$axiros_sdk_blauDEDisabledReleaseFactory implements Factory<AxirosSdk> {
  public final AxirosSdkModule module;

  public final Provider<DisabledAxirosSdk> sdkProvider;

  public AxirosSdkModule_ProvideAxirosSdk$axiros_sdk_blauDEDisabledReleaseFactory(
      AxirosSdkModule module, Provider<DisabledAxirosSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AxirosSdk get() {
    // The sdk is fetched from its provider before the module method runs. Each get may therefore
    // hand the module a new DisabledAxirosSdk, unless that provider is scoped.
    return provideAxirosSdk$axiros_sdk_blauDEDisabledRelease(module, sdkProvider.get());
  }

  public static AxirosSdkModule_ProvideAxirosSdk$axiros_sdk_blauDEDisabledReleaseFactory create(
      AxirosSdkModule module, Provider<DisabledAxirosSdk> sdkProvider) {
    return new AxirosSdkModule_ProvideAxirosSdk$axiros_sdk_blauDEDisabledReleaseFactory(module, sdkProvider);
  }

  public static AxirosSdk provideAxirosSdk$axiros_sdk_blauDEDisabledRelease(AxirosSdkModule instance,
      DisabledAxirosSdk sdk) {
    // checkNotNullFromProvides turns a null result from the module into an immediate failure
    // rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideAxirosSdk$axiros_sdk_blauDEDisabledRelease(sdk));
  }
}
