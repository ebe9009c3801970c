/*
 * Dagger factory that produces a BgReportTriggerManager by delegating to a method on
 * SDKModuleCommon. The constructor and create() only store the module and four providers, and
 * nothing is resolved until get(). Each get() pulls a value from every provider in a fixed order:
 * report manager, permissions checker, motion monitor, then passive location monitor. It passes
 * those values with the module to the static providesBGReportTriggerManager, which rejects a null
 * result.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import dagger.internal.Factory;
import OKL.PermissionsChecker;
import OKL.SignificantMotionMonitor;

import com.dranenor.speedtestengine.reporting.BgReportTriggerManager;
import com.dranenor.speedtestengine.reporting.LocationMonitor;
import com.dranenor.speedtestengine.reporting.bgreports.BgReportManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModuleCommon_ProvidesBGReportTriggerManagerFactory implements Factory<BgReportTriggerManager> {
  /**
   * Module whose providesBGReportTriggerManager method does the actual construction.
   */
  private final SDKModuleCommon module;

  private final Provider<BgReportManager> bgReportManagerProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  private final Provider<SignificantMotionMonitor> significantMotionMonitorProvider;

  /**
   * Supplies the LocationMonitor passed as the passiveLocationMonitor argument.
   */
  private final Provider<LocationMonitor> passiveLocationMonitorProvider;

  public SDKModuleCommon_ProvidesBGReportTriggerManagerFactory(SDKModuleCommon module,
      Provider<BgReportManager> bgReportManagerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<SignificantMotionMonitor> significantMotionMonitorProvider,
      Provider<LocationMonitor> passiveLocationMonitorProvider) {
    this.module = module;
    this.bgReportManagerProvider = bgReportManagerProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
    this.significantMotionMonitorProvider = significantMotionMonitorProvider;
    this.passiveLocationMonitorProvider = passiveLocationMonitorProvider;
  }

  @Override
  public BgReportTriggerManager get() {
    // Every call asks each provider again, so whether dependencies are shared between managers
    // depends on how those providers are scoped.
    return providesBGReportTriggerManager(module, bgReportManagerProvider.get(), permissionsCheckerProvider.get(), significantMotionMonitorProvider.get(), passiveLocationMonitorProvider.get());
  }

  public static SDKModuleCommon_ProvidesBGReportTriggerManagerFactory create(SDKModuleCommon module,
      Provider<BgReportManager> bgReportManagerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<SignificantMotionMonitor> significantMotionMonitorProvider,
      Provider<LocationMonitor> passiveLocationMonitorProvider) {
    return new SDKModuleCommon_ProvidesBGReportTriggerManagerFactory(module, bgReportManagerProvider, permissionsCheckerProvider, significantMotionMonitorProvider, passiveLocationMonitorProvider);
  }

  public static BgReportTriggerManager providesBGReportTriggerManager(SDKModuleCommon instance,
      BgReportManager bgReportManager, PermissionsChecker permissionsChecker,
      SignificantMotionMonitor significantMotionMonitor, LocationMonitor passiveLocationMonitor) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null manager.
    return Preconditions.checkNotNullFromProvides(instance.providesBGReportTriggerManager(bgReportManager, permissionsChecker, significantMotionMonitor, passiveLocationMonitor));
  }
}
