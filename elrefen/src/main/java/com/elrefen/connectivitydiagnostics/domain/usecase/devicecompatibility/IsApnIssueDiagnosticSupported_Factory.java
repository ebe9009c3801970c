/*
 * Builds IsApnIssueDiagnosticSupported for Dagger from three providers: SystemUtils,
 * ConnectivityDiagnosticsRepository and GetIncompatibleDevicesList. get resolves them in that
 * order and passes them to newInstance, the one place that calls the constructor, while create
 * wraps providers handed in from outside. IsDeviceCompatibleWithDiagnostic_Factory takes its
 * IsApnIssueDiagnosticSupported through a provider, so this object sits one step below it in the
 * chain.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetIncompatibleDevicesList;
import com.elrefen.messenger.util.SystemUtils;

import javax.inject.Provider;

public final class IsApnIssueDiagnosticSupported_Factory
    implements Factory<IsApnIssueDiagnosticSupported> {
  public final Provider<SystemUtils> systemUtils;

  public final Provider<ConnectivityDiagnosticsRepository> repository;

  public final Provider<GetIncompatibleDevicesList> devicesList;

  public IsApnIssueDiagnosticSupported_Factory(Provider<SystemUtils> systemUtils,
      Provider<ConnectivityDiagnosticsRepository> repository,
      Provider<GetIncompatibleDevicesList> devicesList) {
    this.systemUtils = systemUtils;
    this.repository = repository;
    this.devicesList = devicesList;
  }

  /**
   * Builds a new object per call, and all three providers are asked for values each time.
   */
  @Override public IsApnIssueDiagnosticSupported get() {
    return newInstance(systemUtils.get(), repository.get(), devicesList.get());
  }

  public static IsApnIssueDiagnosticSupported_Factory create(Provider<SystemUtils> systemUtils,
      Provider<ConnectivityDiagnosticsRepository> repository,
      Provider<GetIncompatibleDevicesList> devicesList) {
    return new IsApnIssueDiagnosticSupported_Factory(systemUtils, repository, devicesList);
  }

  /**
   * Callers passing values directly must supply them in constructor order: systemUtils,
   * repository, devicesList.
   */
  public static IsApnIssueDiagnosticSupported newInstance(SystemUtils systemUtils,
      ConnectivityDiagnosticsRepository repository, GetIncompatibleDevicesList devicesList) {
    return new IsApnIssueDiagnosticSupported(systemUtils, repository, devicesList);
  }
}
