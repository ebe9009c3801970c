/*
 * Supplies a TelephonyManagerReportFactory that the module assembles from a Context, a
 * PermissionsChecker, a SparseArrayHolder and a ServiceStateReportFactory. The constructor and
 * create only store the module and the four providers; no dependency is touched until get() runs.
 * get() resolves every provider and passes the values to the static
 * providesTelephonyManagerReportFactory. That method calls the module and throws
 * NullPointerException if it gets null back, so callers receive either a non-null factory or an
 * exception.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import OKL.PermissionsChecker;
import dagger.internal.Preconditions;
import unnamed.ServiceStateReportFactory;
import unnamed.SparseArrayHolder;
import unnamed.TelephonyManagerReportFactory;

public final class SDKModuleCommon_ProvidesTelephonyManagerReportFactoryFactory implements Factory<TelephonyManagerReportFactory> {
  private final SDKModuleCommon module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionsChecker> permissionCheckerProvider;

  private final Provider<SparseArrayHolder> signalStrengthMonitorProvider;

  private final Provider<ServiceStateReportFactory> serviceStateReportFactoryProvider;

  /**
   * Parameter order here must match create and the static provide method, since all three pass the
   * same values by position.
   */
  public SDKModuleCommon_ProvidesTelephonyManagerReportFactoryFactory(SDKModuleCommon module,
      Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionCheckerProvider,
      Provider<SparseArrayHolder> signalStrengthMonitorProvider,
      Provider<ServiceStateReportFactory> serviceStateReportFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.signalStrengthMonitorProvider = signalStrengthMonitorProvider;
    this.serviceStateReportFactoryProvider = serviceStateReportFactoryProvider;
  }

  @Override
  public TelephonyManagerReportFactory get() {
    // Providers are resolved in argument order, left to right: context, permission checker,
    // SparseArrayHolder, then ServiceStateReportFactory. If any of them throws, the module method
    // is never reached.
    return providesTelephonyManagerReportFactory(module, contextProvider.get(), permissionCheckerProvider.get(), signalStrengthMonitorProvider.get(), serviceStateReportFactoryProvider.get());
  }

  public static SDKModuleCommon_ProvidesTelephonyManagerReportFactoryFactory create(
      SDKModuleCommon module, Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionCheckerProvider,
      Provider<SparseArrayHolder> signalStrengthMonitorProvider,
      Provider<ServiceStateReportFactory> serviceStateReportFactoryProvider) {
    return new SDKModuleCommon_ProvidesTelephonyManagerReportFactoryFactory(module, contextProvider, permissionCheckerProvider, signalStrengthMonitorProvider, serviceStateReportFactoryProvider);
  }

  public static TelephonyManagerReportFactory providesTelephonyManagerReportFactory(
      SDKModuleCommon instance, Context context, PermissionsChecker permissionChecker,
      SparseArrayHolder signalStrengthMonitor,
      ServiceStateReportFactory serviceStateReportFactory) {
    TelephonyManagerReportFactory reportFactory = instance.providesTelephonyManagerReportFactory(context, permissionChecker, signalStrengthMonitor, serviceStateReportFactory);
    Preconditions.checkNotNullFromProvides(reportFactory);
    return reportFactory;
  }
}
