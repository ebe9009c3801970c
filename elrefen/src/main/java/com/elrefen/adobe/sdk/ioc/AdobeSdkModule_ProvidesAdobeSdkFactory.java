/*
 * Supplies an AdobeSdk by passing a DisabledAdobeSdk from a provider to the held AdobeSdkModule's
 * providesAdobeSdk method. Unlike the Adjust counterpart, the module instance is supplied once
 * through create and reused for every get().
 */
package com.elrefen.adobe.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.adobe.sdk.AdobeSdk;
import com.elrefen.adobe.sdk.DisabledAdobeSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/** A {@link Factory} Factory for class {@link AdobeSdk}. */
public final class AdobeSdkModule_ProvidesAdobeSdkFactory implements Factory<AdobeSdk> {
  public final AdobeSdkModule module;

  public final Provider<DisabledAdobeSdk> sdkProvider;

  public AdobeSdkModule_ProvidesAdobeSdkFactory(AdobeSdkModule module,
      Provider<DisabledAdobeSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AdobeSdk get() {
    // The disabled SDK is resolved before the module call, so a failure in the provider surfaces
    // before providesAdobeSdk runs.
    DisabledAdobeSdk sdk = sdkProvider.get();
    return providesAdobeSdk(module, sdk);
  }

  /**
   * Returns a com.elrefen.adobe.sdk.AdobeSdk proxy factory.
   */
  public static AdobeSdkModule_ProvidesAdobeSdkFactory create(AdobeSdkModule module,
      Provider<DisabledAdobeSdk> sdkProvider) {
    return new AdobeSdkModule_ProvidesAdobeSdkFactory(module, sdkProvider);
  }

  /**
   * Proxies c.t.adobe.sdk.ioc.AdobeSdkModule#providesAdobeSdk(com.elrefen.adobe.sdk.DisabledAdobeSdk).
   */
  public static AdobeSdk providesAdobeSdk(AdobeSdkModule instance, DisabledAdobeSdk sdk) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAdobeSdk(sdk));
  }
}
