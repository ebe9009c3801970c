/*
 * Builds IsSDKAcceptedAdapter objects for dependency injection: get() pulls an
 * IsManagedSdkAccepted from the held provider and hands it to newInstance, so each call yields a
 * fresh adapter.
 */
package com.elrefen.core.adapter.evtavo;

import dagger.internal.Factory;

import com.elrefen.optinout.IsManagedSdkAccepted;

import javax.inject.Provider;

public final class IsSDKAcceptedAdapter_Factory implements Factory<IsSDKAcceptedAdapter> {
  public final Provider<IsManagedSdkAccepted> isManagedSdkAcceptedProvider;

  public IsSDKAcceptedAdapter_Factory(
      Provider<IsManagedSdkAccepted> isManagedSdkAcceptedProvider) {
    this.isManagedSdkAcceptedProvider = isManagedSdkAcceptedProvider;
  }

  @Override
  public IsSDKAcceptedAdapter get() {
    // Nothing is cached here, so every get() call resolves the provider again and constructs a new
    // adapter; any sharing must come from how the supplied provider is scoped.
    return newInstance(isManagedSdkAcceptedProvider.get());
  }

  public static IsSDKAcceptedAdapter_Factory create(
      Provider<IsManagedSdkAccepted> isManagedSdkAcceptedProvider) {
    return new IsSDKAcceptedAdapter_Factory(isManagedSdkAcceptedProvider);
  }

  public static IsSDKAcceptedAdapter newInstance(IsManagedSdkAccepted isManagedSdkAccepted) {
    return new IsSDKAcceptedAdapter(isManagedSdkAccepted);
  }
}
