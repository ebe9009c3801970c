/*
 * Supplies a TelephonyNetworkTypeOverride that the module builds from a Context, an
 * OverrideDispatcher5G and a ServiceStateMonitor. The three providers are stored unresolved and
 * asked for values only inside get(), which forwards them to the static
 * providesTelephonyNetworkTypeOverride. There the module method runs, and a null result is turned
 * into a NullPointerException. This class keeps no instance between calls, so every get() reaches
 * the module again.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.OverrideDispatcher5G;
import dagger.internal.Preconditions;
import unnamed.ServiceStateMonitor;
import unnamed.TelephonyNetworkTypeOverride;

public final class SDKModuleCommon_ProvidesTelephonyNetworkTypeOverrideFactory implements Factory<TelephonyNetworkTypeOverride> {
  private final SDKModuleCommon module;

  private final Provider<Context> contextProvider;

  private final Provider<OverrideDispatcher5G> overrideDispatcher5GProvider;

  private final Provider<ServiceStateMonitor> serviceStateMonitorProvider;

  public SDKModuleCommon_ProvidesTelephonyNetworkTypeOverrideFactory(SDKModuleCommon module,
      Provider<Context> contextProvider,
      Provider<OverrideDispatcher5G> overrideDispatcher5GProvider,
      Provider<ServiceStateMonitor> serviceStateMonitorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.overrideDispatcher5GProvider = overrideDispatcher5GProvider;
    this.serviceStateMonitorProvider = serviceStateMonitorProvider;
  }

  @Override
  public TelephonyNetworkTypeOverride get() {
    // Arguments are evaluated left to right, so the Context provider is queried first and the
    // ServiceStateMonitor provider last; an exception from an earlier provider skips the rest.
    return providesTelephonyNetworkTypeOverride(module, contextProvider.get(), overrideDispatcher5GProvider.get(), serviceStateMonitorProvider.get());
  }

  public static SDKModuleCommon_ProvidesTelephonyNetworkTypeOverrideFactory create(
      SDKModuleCommon module, Provider<Context> contextProvider,
      Provider<OverrideDispatcher5G> overrideDispatcher5GProvider,
      Provider<ServiceStateMonitor> serviceStateMonitorProvider) {
    return new SDKModuleCommon_ProvidesTelephonyNetworkTypeOverrideFactory(module, contextProvider, overrideDispatcher5GProvider, serviceStateMonitorProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds all three values.
   */
  public static TelephonyNetworkTypeOverride providesTelephonyNetworkTypeOverride(
      SDKModuleCommon instance, Context context, OverrideDispatcher5G overrideDispatcher5G,
      ServiceStateMonitor serviceStateMonitor) {
    TelephonyNetworkTypeOverride networkTypeOverride = instance.providesTelephonyNetworkTypeOverride(context, overrideDispatcher5G, serviceStateMonitor);
    Preconditions.checkNotNullFromProvides(networkTypeOverride);
    return networkTypeOverride;
  }
}
