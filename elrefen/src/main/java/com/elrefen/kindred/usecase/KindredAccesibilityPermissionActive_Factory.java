/*
 * Builds KindredAccesibilityPermissionActive objects around a KindredSdk taken from a provider.
 * create stores the provider, get resolves it on each call, and newInstance runs the constructor
 * with the resolved SDK.
 */
package com.elrefen.kindred.usecase;

import dagger.internal.Factory;

import com.elrefen.kindred.sdk.KindredSdk;

import javax.inject.Provider;

public final class KindredAccesibilityPermissionActive_Factory implements Factory<KindredAccesibilityPermissionActive> {
  public final Provider<KindredSdk> sdkProvider;

  public KindredAccesibilityPermissionActive_Factory(Provider<KindredSdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public KindredAccesibilityPermissionActive get() {
    // A new object is returned on each call, even when the provider hands back the same SDK.
    return newInstance(sdkProvider.get());
  }

  public static KindredAccesibilityPermissionActive_Factory create(
      Provider<KindredSdk> sdkProvider) {
    return new KindredAccesibilityPermissionActive_Factory(sdkProvider);
  }

  public static KindredAccesibilityPermissionActive newInstance(KindredSdk sdk) {
    return new KindredAccesibilityPermissionActive(sdk);
  }
}
