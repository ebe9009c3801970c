/*
 * Supplies a TelephonyDisplayInfoMonitor that the module builds from three inputs: a Context, a
 * PermissionsManager and a PermissionsChecker. Each input is held as a Provider and resolved only
 * inside get(). get() then delegates to the static providesTelephonyDisplayInfoMonitor, which
 * calls the module and rejects a null result. This class keeps no built monitor between calls, so
 * every get() reaches the module again.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import OKL.PermissionsChecker;
import unnamed.PermissionsManager;
import dagger.internal.Preconditions;
import unnamed.TelephonyDisplayInfoMonitor;

public final class SDKModuleCommon_ProvidesTelephonyDisplayInfoMonitorFactory implements Factory<TelephonyDisplayInfoMonitor> {
  private final SDKModuleCommon module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  public SDKModuleCommon_ProvidesTelephonyDisplayInfoMonitorFactory(SDKModuleCommon module,
      Provider<Context> contextProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  @Override
  public TelephonyDisplayInfoMonitor get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // context, permissions manager, permissions checker. An exception from one stops the later
    // ones from being queried and the module from being called.
    return providesTelephonyDisplayInfoMonitor(module, contextProvider.get(), permissionsManagerProvider.get(), permissionsCheckerProvider.get());
  }

  public static SDKModuleCommon_ProvidesTelephonyDisplayInfoMonitorFactory create(
      SDKModuleCommon module, Provider<Context> contextProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    return new SDKModuleCommon_ProvidesTelephonyDisplayInfoMonitorFactory(module, contextProvider, permissionsManagerProvider, permissionsCheckerProvider);
  }

  public static TelephonyDisplayInfoMonitor providesTelephonyDisplayInfoMonitor(
      SDKModuleCommon instance, Context context, PermissionsManager permissionsManager,
      PermissionsChecker permissionsChecker) {
    TelephonyDisplayInfoMonitor monitor = instance.providesTelephonyDisplayInfoMonitor(context, permissionsManager, permissionsChecker);
    Preconditions.checkNotNullFromProvides(monitor);
    return monitor;
  }
}
