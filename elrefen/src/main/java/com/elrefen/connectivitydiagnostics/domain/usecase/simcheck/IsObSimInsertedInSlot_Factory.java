/*
 * Supplies IsObSimInsertedInSlot instances from five providers: the GetObHniCodesFromConfig
 * source, the per-slot HNI code lookup, SIM slot info, the app brand name and telephony info. The
 * constructor and create only store the providers. get() resolves each one and passes the values
 * to newInstance. newInstance calls the constructor directly, which also lets callers build the
 * object from ready instances without any Provider.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.adapter.GetAppBrandName;
import com.elrefen.connectivitydiagnostics.adapter.GetObHniCodesFromConfig;
import com.elrefen.messenger.util.TelephonyInfo;
import com.elrefen.messenger.util.TelephonySimSlotInfo;

import javax.inject.Provider;

public final class IsObSimInsertedInSlot_Factory implements Factory<IsObSimInsertedInSlot> {
  public final Provider<GetObHniCodesFromConfig> configProvider;

  public final Provider<GetHniCodeForSimSlot> hniCodeForSimSlotProvider;

  public final Provider<TelephonySimSlotInfo> simSlotInfoProvider;

  public final Provider<GetAppBrandName> appBrandNameProvider;

  public final Provider<TelephonyInfo> telephonyInfoProvider;

  public IsObSimInsertedInSlot_Factory(
      Provider<GetObHniCodesFromConfig> configProvider,
      Provider<GetHniCodeForSimSlot> hniCodeForSimSlotProvider,
      Provider<TelephonySimSlotInfo> simSlotInfoProvider,
      Provider<GetAppBrandName> appBrandNameProvider,
      Provider<TelephonyInfo> telephonyInfoProvider) {
    this.configProvider = configProvider;
    this.hniCodeForSimSlotProvider = hniCodeForSimSlotProvider;
    this.simSlotInfoProvider = simSlotInfoProvider;
    this.appBrandNameProvider = appBrandNameProvider;
    this.telephonyInfoProvider = telephonyInfoProvider;
  }

  @Override
  public IsObSimInsertedInSlot get() {
    // Providers are resolved once per call, in constructor-argument order, and a new
    // IsObSimInsertedInSlot is returned each time because this class keeps no instance of its own.
    return newInstance(configProvider.get(), hniCodeForSimSlotProvider.get(), simSlotInfoProvider.get(), appBrandNameProvider.get(), telephonyInfoProvider.get());
  }

  public static IsObSimInsertedInSlot_Factory create(
      Provider<GetObHniCodesFromConfig> configProvider,
      Provider<GetHniCodeForSimSlot> hniCodeForSimSlotProvider,
      Provider<TelephonySimSlotInfo> simSlotInfoProvider,
      Provider<GetAppBrandName> appBrandNameProvider,
      Provider<TelephonyInfo> telephonyInfoProvider) {
    return new IsObSimInsertedInSlot_Factory(configProvider, hniCodeForSimSlotProvider, simSlotInfoProvider, appBrandNameProvider, telephonyInfoProvider);
  }

  /**
   * Argument order must match the IsObSimInsertedInSlot constructor exactly, since get() forwards
   * the five resolved values in this order.
   */
  public static IsObSimInsertedInSlot newInstance(GetObHniCodesFromConfig config,
      GetHniCodeForSimSlot hniCodeForSimSlot, TelephonySimSlotInfo simSlotInfo,
      GetAppBrandName appBrandName, TelephonyInfo telephonyInfo) {
    return new IsObSimInsertedInSlot(config, hniCodeForSimSlot, simSlotInfo, appBrandName, telephonyInfo);
  }
}
