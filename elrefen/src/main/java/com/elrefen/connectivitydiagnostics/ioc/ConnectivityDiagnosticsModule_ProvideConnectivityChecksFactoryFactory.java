/*
 * Supplies the ConnectivityChecksFactory by delegating to the provideConnectivityChecksFactory
 * method of a ConnectivityDiagnosticsModule instance. It holds that module plus nine providers:
 * the IsDeviceCompatibleWithDiagnostic check, the diagnostics config, and seven case objects
 * (AirplaneModeCase, SimAbsentCase, MobileDataDisabledCase, RoamingDataDisabledCase,
 * ApnIssuesCase, ApnLiteIssuesCase and SlowConnectionSimInSlotTwo). get() resolves every provider
 * and passes the module and the values to the static provideConnectivityChecksFactory. That method
 * calls the module and rejects a null result. As a result, all the case objects exist before the
 * module sees any of them.
 */
package com.elrefen.connectivitydiagnostics.ioc;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.domain.ConnectivityChecksFactory;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig;
import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsDeviceCompatibleWithDiagnostic;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.AirplaneModeCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnIssuesCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnLiteIssuesCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.MobileDataDisabledCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.RoamingDataDisabledCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SimAbsentCase;
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SlowConnectionSimInSlotTwo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsModule_ProvideConnectivityChecksFactoryFactory implements Factory<ConnectivityChecksFactory> {
  /**
   * This is the module instance whose provider method does the actual construction. It is passed
   * in rather than created here, so any state it has is shared by every get().
   */
  public final ConnectivityDiagnosticsModule module;

  public final Provider<IsDeviceCompatibleWithDiagnostic> diagnosticProvider;

  public final Provider<GetConnectivityDiagnosticsConfig> configProvider;

  public final Provider<AirplaneModeCase> airplaneModeCaseProvider;

  public final Provider<SimAbsentCase> simAbsentCaseProvider;

  public final Provider<MobileDataDisabledCase> mobileDataDisabledCaseProvider;

  public final Provider<RoamingDataDisabledCase> roamingDataDisabledCaseProvider;

  public final Provider<ApnIssuesCase> apnIssuesCaseProvider;

  public final Provider<ApnLiteIssuesCase> apnLiteIssuesCaseProvider;

  /**
   * This is the last argument everywhere and the only dependency taken from the simcheck package,
   * which ties SlowConnectionSimInSlotTwo_Factory into this graph when the provider is bound to
   * it.
   */
  public final Provider<SlowConnectionSimInSlotTwo> slowConnectionSimInSlotTwoProvider;

  public ConnectivityDiagnosticsModule_ProvideConnectivityChecksFactoryFactory(
      ConnectivityDiagnosticsModule module,
      Provider<IsDeviceCompatibleWithDiagnostic> diagnosticProvider,
      Provider<GetConnectivityDiagnosticsConfig> configProvider,
      Provider<AirplaneModeCase> airplaneModeCaseProvider,
      Provider<SimAbsentCase> simAbsentCaseProvider,
      Provider<MobileDataDisabledCase> mobileDataDisabledCaseProvider,
      Provider<RoamingDataDisabledCase> roamingDataDisabledCaseProvider,
      Provider<ApnIssuesCase> apnIssuesCaseProvider,
      Provider<ApnLiteIssuesCase> apnLiteIssuesCaseProvider,
      Provider<SlowConnectionSimInSlotTwo> slowConnectionSimInSlotTwoProvider) {
    this.module = module;
    this.diagnosticProvider = diagnosticProvider;
    this.configProvider = configProvider;
    this.airplaneModeCaseProvider = airplaneModeCaseProvider;
    this.simAbsentCaseProvider = simAbsentCaseProvider;
    this.mobileDataDisabledCaseProvider = mobileDataDisabledCaseProvider;
    this.roamingDataDisabledCaseProvider = roamingDataDisabledCaseProvider;
    this.apnIssuesCaseProvider = apnIssuesCaseProvider;
    this.apnLiteIssuesCaseProvider = apnLiteIssuesCaseProvider;
    this.slowConnectionSimInSlotTwoProvider = slowConnectionSimInSlotTwoProvider;
  }

  @Override
  public ConnectivityChecksFactory get() {
    // Each call resolves all nine providers before the module method runs and hands them over in
    // that method's parameter order, whatever the module then does with them.
    return provideConnectivityChecksFactory(module, diagnosticProvider.get(), configProvider.get(), airplaneModeCaseProvider.get(), simAbsentCaseProvider.get(), mobileDataDisabledCaseProvider.get(), roamingDataDisabledCaseProvider.get(), apnIssuesCaseProvider.get(), apnLiteIssuesCaseProvider.get(), slowConnectionSimInSlotTwoProvider.get());
  }

  /**
   * Static counterpart of the constructor: it stores the same ten arguments and resolves none of
   * them.
   */
  public static ConnectivityDiagnosticsModule_ProvideConnectivityChecksFactoryFactory create(
      ConnectivityDiagnosticsModule module,
      Provider<IsDeviceCompatibleWithDiagnostic> diagnosticProvider,
      Provider<GetConnectivityDiagnosticsConfig> configProvider,
      Provider<AirplaneModeCase> airplaneModeCaseProvider,
      Provider<SimAbsentCase> simAbsentCaseProvider,
      Provider<MobileDataDisabledCase> mobileDataDisabledCaseProvider,
      Provider<RoamingDataDisabledCase> roamingDataDisabledCaseProvider,
      Provider<ApnIssuesCase> apnIssuesCaseProvider,
      Provider<ApnLiteIssuesCase> apnLiteIssuesCaseProvider,
      Provider<SlowConnectionSimInSlotTwo> slowConnectionSimInSlotTwoProvider) {
    return new ConnectivityDiagnosticsModule_ProvideConnectivityChecksFactoryFactory(module, diagnosticProvider, configProvider, airplaneModeCaseProvider, simAbsentCaseProvider, mobileDataDisabledCaseProvider, roamingDataDisabledCaseProvider, apnIssuesCaseProvider, apnLiteIssuesCaseProvider, slowConnectionSimInSlotTwoProvider);
  }

  /**
   * Usable without a factory instance: given the module and already resolved values, it makes the
   * same call that get() makes.
   */
  public static ConnectivityChecksFactory provideConnectivityChecksFactory(
      ConnectivityDiagnosticsModule instance, IsDeviceCompatibleWithDiagnostic diagnostic,
      GetConnectivityDiagnosticsConfig config, AirplaneModeCase airplaneModeCase,
      SimAbsentCase simAbsentCase, MobileDataDisabledCase mobileDataDisabledCase,
      RoamingDataDisabledCase roamingDataDisabledCase, ApnIssuesCase apnIssuesCase,
      ApnLiteIssuesCase apnLiteIssuesCase, SlowConnectionSimInSlotTwo slowConnectionSimInSlotTwo) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of get() never receive a null ConnectivityChecksFactory and the failure shows at
    // injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityChecksFactory(diagnostic, config, airplaneModeCase, simAbsentCase, mobileDataDisabledCase, roamingDataDisabledCase, apnIssuesCase, apnLiteIssuesCase, slowConnectionSimInSlotTwo));
  }
}
