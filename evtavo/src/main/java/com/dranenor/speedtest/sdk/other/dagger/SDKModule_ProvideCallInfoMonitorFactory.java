/*
 * Supplies a CallInfoMonitor that the module builds from four collaborators: a CallStateMonitor, a
 * VoiceCallDisconnectCauseMonitor, an ImsVoiceCallDisconnectCauseMonitor and a MainThreadHandler.
 * Each collaborator is held as a Provider and obtained only when get() is called. The values are
 * then passed by position to the static provideCallInfoMonitor, which calls the module and rejects
 * null. Unlike the SDKModuleCommon factories in this package, this one works against SDKModule.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import com.dranenor.speedtest.sdk.internal.CallInfoMonitor;

import javax.inject.Provider;

import unnamed.CallStateMonitor;
import dagger.internal.Factory;
import unnamed.ImsVoiceCallDisconnectCauseMonitor;
import unnamed.MainThreadHandler;
import dagger.internal.Preconditions;
import unnamed.VoiceCallDisconnectCauseMonitor;

public final class SDKModule_ProvideCallInfoMonitorFactory implements Factory<CallInfoMonitor> {
  private final SDKModule module;

  private final Provider<CallStateMonitor> callStateMonitorProvider;

  private final Provider<VoiceCallDisconnectCauseMonitor> voiceCallDisconnectCauseMonitorProvider;

  private final Provider<ImsVoiceCallDisconnectCauseMonitor> imsVoiceCallDisconnectCauseMonitorProvider;

  private final Provider<MainThreadHandler> mainThreadHandlerProvider;

  /**
   * Parameter order is mirrored by create and by the arguments get() passes, so any change must be
   * made in all three places.
   */
  public SDKModule_ProvideCallInfoMonitorFactory(SDKModule module,
      Provider<CallStateMonitor> callStateMonitorProvider,
      Provider<VoiceCallDisconnectCauseMonitor> voiceCallDisconnectCauseMonitorProvider,
      Provider<ImsVoiceCallDisconnectCauseMonitor> imsVoiceCallDisconnectCauseMonitorProvider,
      Provider<MainThreadHandler> mainThreadHandlerProvider) {
    this.module = module;
    this.callStateMonitorProvider = callStateMonitorProvider;
    this.voiceCallDisconnectCauseMonitorProvider = voiceCallDisconnectCauseMonitorProvider;
    this.imsVoiceCallDisconnectCauseMonitorProvider = imsVoiceCallDisconnectCauseMonitorProvider;
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
  }

  @Override
  public CallInfoMonitor get() {
    // Providers are resolved left to right: call state monitor, voice disconnect cause monitor,
    // IMS disconnect cause monitor, then main thread handler. An exception from one leaves the
    // later ones unqueried and the module uncalled.
    return provideCallInfoMonitor(module, callStateMonitorProvider.get(), voiceCallDisconnectCauseMonitorProvider.get(), imsVoiceCallDisconnectCauseMonitorProvider.get(), mainThreadHandlerProvider.get());
  }

  public static SDKModule_ProvideCallInfoMonitorFactory create(SDKModule module,
      Provider<CallStateMonitor> callStateMonitorProvider,
      Provider<VoiceCallDisconnectCauseMonitor> voiceCallDisconnectCauseMonitorProvider,
      Provider<ImsVoiceCallDisconnectCauseMonitor> imsVoiceCallDisconnectCauseMonitorProvider,
      Provider<MainThreadHandler> mainThreadHandlerProvider) {
    return new SDKModule_ProvideCallInfoMonitorFactory(module, callStateMonitorProvider, voiceCallDisconnectCauseMonitorProvider, imsVoiceCallDisconnectCauseMonitorProvider, mainThreadHandlerProvider);
  }

  public static CallInfoMonitor provideCallInfoMonitor(SDKModule instance,
      CallStateMonitor callStateMonitor, VoiceCallDisconnectCauseMonitor voiceCallMonitor,
      ImsVoiceCallDisconnectCauseMonitor imsVoiceCallMonitor,
      MainThreadHandler mainThreadHandler) {
    CallInfoMonitor monitor = instance.provideCallInfoMonitor(callStateMonitor, voiceCallMonitor, imsVoiceCallMonitor, mainThreadHandler);
    // Throws NullPointerException for a null monitor.
    Preconditions.checkNotNullFromProvides(monitor);
    return monitor;
  }
}
