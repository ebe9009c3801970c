/*
 * Builds GetInstallationIdAdapter for Dagger. get resolves the system information source once per
 * call and hands it to newInstance, which calls the adapter constructor.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.android.SystemInformationProvider;

import javax.inject.Provider;

public final class GetInstallationIdAdapter_Factory implements Factory<GetInstallationIdAdapter> {
  /**
   * Despite its name, this is a Provider wrapping a SystemInformationProvider, so get must call
   * get() on it to reach the actual object.
   */
  public final Provider<SystemInformationProvider> systemInformationProvider;

  public GetInstallationIdAdapter_Factory(Provider<SystemInformationProvider> systemInformationProvider) {
    this.systemInformationProvider = systemInformationProvider;
  }

  @Override
  public GetInstallationIdAdapter get() {
    return newInstance(systemInformationProvider.get());
  }

  public static GetInstallationIdAdapter_Factory create(Provider<SystemInformationProvider> systemInformationProvider) {
    return new GetInstallationIdAdapter_Factory(systemInformationProvider);
  }

  public static GetInstallationIdAdapter newInstance(SystemInformationProvider systemInformationProvider) {
    return new GetInstallationIdAdapter(systemInformationProvider);
  }
}
