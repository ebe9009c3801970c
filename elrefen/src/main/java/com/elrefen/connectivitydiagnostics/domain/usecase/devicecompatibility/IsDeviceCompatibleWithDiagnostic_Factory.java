/*
 * Supplies IsDeviceCompatibleWithDiagnostic to Dagger from a single IsApnIssueDiagnosticSupported
 * provider. The constructor of IsApnIssueDiagnosticSupported, shown in its own factory, needs
 * SystemUtils, the repository and the devices list.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsDeviceCompatibleWithDiagnostic_Factory
    implements Factory<IsDeviceCompatibleWithDiagnostic> {
  public final Provider<IsApnIssueDiagnosticSupported> apnIssueSupport;

  public IsDeviceCompatibleWithDiagnostic_Factory(
      Provider<IsApnIssueDiagnosticSupported> apnIssueSupport) {
    this.apnIssueSupport = apnIssueSupport;
  }

  /**
   * Resolves the provider and returns a new IsDeviceCompatibleWithDiagnostic on every call.
   */
  @Override public IsDeviceCompatibleWithDiagnostic get() {
    return newInstance(apnIssueSupport.get());
  }

  public static IsDeviceCompatibleWithDiagnostic_Factory create(
      Provider<IsApnIssueDiagnosticSupported> apnIssueSupport) {
    return new IsDeviceCompatibleWithDiagnostic_Factory(apnIssueSupport);
  }

  public static IsDeviceCompatibleWithDiagnostic newInstance(
      IsApnIssueDiagnosticSupported apnIssueSupport) {
    return new IsDeviceCompatibleWithDiagnostic(apnIssueSupport);
  }
}
