/*
 * Builds an AdjustSdk by handing a DisabledAdjustSdk to AdjustSdkModule.providesAdjustSdk and
 * rejecting a null result.
 */
package com.elrefen.adjust.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.adjust.sdk.AdjustSdk;
import com.elrefen.adjust.sdk.DisabledAdjustSdk;

import dagger.internal.Preconditions;

/** A {@link Factory} Factory for class {@link AdjustSdk}. */
public final class AdjustSdkModule_ProvidesAdjustSdkFactory implements Factory<AdjustSdk> {

  @Override
  public AdjustSdk get() {
    // Each call creates a fresh module and a fresh DisabledAdjustSdk directly instead of taking
    // them from providers, so no two results share them.
    return providesAdjustSdk(new AdjustSdkModule(), new DisabledAdjustSdk());
  }

  /**
   * Proxies c.t.adjust.sdk.ioc.AdjustSdkModule#providesAdjustSdk(com.elrefen.adjust.sdk.DisabledAdjustSdk).
   */
  public static AdjustSdk providesAdjustSdk(
      AdjustSdkModule instance,
      com.elrefen.adjust.sdk.DisabledAdjustSdk disabled) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAdjustSdk(disabled));
  }
}
