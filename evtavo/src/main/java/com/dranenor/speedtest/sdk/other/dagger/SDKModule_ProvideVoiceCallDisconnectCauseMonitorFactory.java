/*
 * Supplies a VoiceCallDisconnectCauseMonitor through the module, given a Context and a
 * PermissionsChecker. Both are held as providers and resolved only inside get(), Context first.
 * They are then passed to the static provideVoiceCallDisconnectCauseMonitor, which calls the
 * module and throws NullPointerException on a null result. It takes the same inputs as the IMS
 * disconnect cause factory in this package but asks the module for a different type.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import OKL.PermissionsChecker;
import dagger.internal.Preconditions;
import unnamed.VoiceCallDisconnectCauseMonitor;

public final class SDKModule_ProvideVoiceCallDisconnectCauseMonitorFactory implements Factory<VoiceCallDisconnectCauseMonitor> {
  private final SDKModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  public SDKModule_ProvideVoiceCallDisconnectCauseMonitorFactory(SDKModule module,
      Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  @Override
  public VoiceCallDisconnectCauseMonitor get() {
    return provideVoiceCallDisconnectCauseMonitor(module, contextProvider.get(), permissionsCheckerProvider.get());
  }

  public static SDKModule_ProvideVoiceCallDisconnectCauseMonitorFactory create(SDKModule module,
      Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    return new SDKModule_ProvideVoiceCallDisconnectCauseMonitorFactory(module, contextProvider, permissionsCheckerProvider);
  }

  /**
   * Usable without a factory instance when the caller already has the Context and the checker.
   */
  public static VoiceCallDisconnectCauseMonitor provideVoiceCallDisconnectCauseMonitor(
      SDKModule instance, Context context, PermissionsChecker permissionsChecker) {
    VoiceCallDisconnectCauseMonitor monitor = instance.provideVoiceCallDisconnectCauseMonitor(context, permissionsChecker);
    Preconditions.checkNotNullFromProvides(monitor);
    return monitor;
  }
}
