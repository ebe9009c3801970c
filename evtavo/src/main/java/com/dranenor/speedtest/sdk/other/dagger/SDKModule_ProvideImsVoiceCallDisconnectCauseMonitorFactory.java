/*
 * Supplies an ImsVoiceCallDisconnectCauseMonitor through the module, given a Context and a
 * PermissionsChecker. The two dependencies are kept as providers and looked up only when get()
 * runs, Context first, then PermissionsChecker. They are passed on to the static
 * provideImsVoiceCallDisconnectCauseMonitor, which invokes the module and turns a null result into
 * a NullPointerException, so injected monitors are never null.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.ImsVoiceCallDisconnectCauseMonitor;
import OKL.PermissionsChecker;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideImsVoiceCallDisconnectCauseMonitorFactory implements Factory<ImsVoiceCallDisconnectCauseMonitor> {
  private final SDKModule module;

  /**
   * Not resolved until get(), so building the factory does not require a Context to exist yet.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  public SDKModule_ProvideImsVoiceCallDisconnectCauseMonitorFactory(SDKModule module,
      Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  @Override
  public ImsVoiceCallDisconnectCauseMonitor get() {
    return provideImsVoiceCallDisconnectCauseMonitor(module, contextProvider.get(), permissionsCheckerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers, not their values.
   */
  public static SDKModule_ProvideImsVoiceCallDisconnectCauseMonitorFactory create(
      SDKModule module, Provider<Context> contextProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    return new SDKModule_ProvideImsVoiceCallDisconnectCauseMonitorFactory(module, contextProvider, permissionsCheckerProvider);
  }

  public static ImsVoiceCallDisconnectCauseMonitor provideImsVoiceCallDisconnectCauseMonitor(
      SDKModule instance, Context context, PermissionsChecker permissionsChecker) {
    ImsVoiceCallDisconnectCauseMonitor monitor = instance.provideImsVoiceCallDisconnectCauseMonitor(context, permissionsChecker);
    Preconditions.checkNotNullFromProvides(monitor);
    return monitor;
  }
}
