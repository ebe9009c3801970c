/*
 * Builds RunConnectivityDiagnostic for Dagger from five providers: ConnectivityChecksFactory,
 * VerifyNoConnectivityResolution, SetLastNoConnectivityDiagnosticShown,
 * ConnectivityDiagnosticsRepository and TimeProvider. The providers are stored at construction.
 * Each get call resolves all five in field order and forwards them to newInstance, which is the
 * only place that invokes the constructor. create and the public constructor do the same wiring,
 * and newInstance can be called directly when the dependencies are already at hand.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;
import com.elrefen.connectivitydiagnostics.domain.ConnectivityChecksFactory;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SetLastNoConnectivityDiagnosticShown;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.VerifyNoConnectivityResolution;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class RunConnectivityDiagnostic_Factory implements Factory<RunConnectivityDiagnostic> {
  public final Provider<ConnectivityChecksFactory> checksFactory;

  public final Provider<VerifyNoConnectivityResolution> verifyResolution;

  public final Provider<SetLastNoConnectivityDiagnosticShown> markShown;

  public final Provider<ConnectivityDiagnosticsRepository> repository;

  public final Provider<TimeProvider> timeProvider;

  public RunConnectivityDiagnostic_Factory(Provider<ConnectivityChecksFactory> checksFactory,
      Provider<VerifyNoConnectivityResolution> verifyResolution,
      Provider<SetLastNoConnectivityDiagnosticShown> markShown,
      Provider<ConnectivityDiagnosticsRepository> repository,
      Provider<TimeProvider> timeProvider) {
    this.checksFactory = checksFactory;
    this.verifyResolution = verifyResolution;
    this.markShown = markShown;
    this.repository = repository;
    this.timeProvider = timeProvider;
  }

  /**
   * Every call resolves the providers anew and constructs a fresh RunConnectivityDiagnostic.
   * Whether the five dependencies are shared between calls is decided by the providers, not here.
   */
  @Override public RunConnectivityDiagnostic get() {
    return newInstance(checksFactory.get(), verifyResolution.get(), markShown.get(), repository.get(), timeProvider.get());
  }

  public static RunConnectivityDiagnostic_Factory create(
      Provider<ConnectivityChecksFactory> checksFactory,
      Provider<VerifyNoConnectivityResolution> verifyResolution,
      Provider<SetLastNoConnectivityDiagnosticShown> markShown,
      Provider<ConnectivityDiagnosticsRepository> repository,
      Provider<TimeProvider> timeProvider) {
    return new RunConnectivityDiagnostic_Factory(checksFactory, verifyResolution, markShown, repository, timeProvider);
  }

  /**
   * Parameters are passed through by position, so keep them in the constructor's order when adding
   * or removing a dependency.
   */
  public static RunConnectivityDiagnostic newInstance(ConnectivityChecksFactory checksFactory,
      VerifyNoConnectivityResolution verifyResolution,
      SetLastNoConnectivityDiagnosticShown markShown, ConnectivityDiagnosticsRepository repository,
      TimeProvider timeProvider) {
    return new RunConnectivityDiagnostic(checksFactory, verifyResolution, markShown, repository, timeProvider);
  }
}
