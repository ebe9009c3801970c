/*
 * Supplies a CallStateMonitor that the module builds from a Context and a PermissionsChecker. Both
 * providers are stored without being resolved. get() queries the Context provider first and the
 * PermissionsChecker provider second, then hands both values to the static
 * provideCallStateMonitor. That method calls the module and throws NullPointerException if it
 * returns null.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import unnamed.CallStateMonitor;
import dagger.internal.Factory;
import OKL.PermissionsChecker;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideCallStateMonitorFactory implements Factory<CallStateMonitor> {
  private final SDKModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  public SDKModule_ProvideCallStateMonitorFactory(SDKModule module,
      Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  @Override
  public CallStateMonitor get() {
    return provideCallStateMonitor(module, contextProvider.get(), permissionsCheckerProvider.get());
  }

  public static SDKModule_ProvideCallStateMonitorFactory create(SDKModule module,
      Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    return new SDKModule_ProvideCallStateMonitorFactory(module, contextProvider, permissionsCheckerProvider);
  }

  /**
   * Callable directly when both values are already at hand, skipping the providers entirely.
   */
  public static CallStateMonitor provideCallStateMonitor(SDKModule instance, Context context,
      PermissionsChecker permissionsChecker) {
    CallStateMonitor monitor = instance.provideCallStateMonitor(context, permissionsChecker);
    Preconditions.checkNotNullFromProvides(monitor);
    return monitor;
  }
}
