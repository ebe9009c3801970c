/*
 * Produces GetSanitizedInstallationId objects, each wrapping a SystemInformationProvider pulled
 * from an injected provider.
 */
package com.elrefen.commons.util;

import dagger.internal.Factory;

import com.elrefen.android.SystemInformationProvider;

import javax.inject.Provider;

public final class GetSanitizedInstallationId_Factory
    implements Factory<GetSanitizedInstallationId> {

  public final Provider<SystemInformationProvider> systemInfoProvider;

  public GetSanitizedInstallationId_Factory(
      Provider<SystemInformationProvider> systemInfoProvider) {
    this.systemInfoProvider = systemInfoProvider;
  }

  @Override
  public GetSanitizedInstallationId get() {
    // Fetches the system information dependency anew on each call. If the provider throws, no
    // object is built and the exception reaches the caller.
    return newInstance(systemInfoProvider.get());
  }

  public static GetSanitizedInstallationId_Factory create(
      Provider<SystemInformationProvider> systemInfoProvider) {
    return new GetSanitizedInstallationId_Factory(systemInfoProvider);
  }

  /**
   * Lets callers that already hold a SystemInformationProvider build the object directly, skipping
   * the Provider indirection.
   */
  public static GetSanitizedInstallationId newInstance(
      SystemInformationProvider systemInfoProvider) {
    return new GetSanitizedInstallationId(systemInfoProvider);
  }
}
