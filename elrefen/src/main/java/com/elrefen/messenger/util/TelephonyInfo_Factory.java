/*
 * Builds TelephonyInfo objects for dependency injection from providers of a Context and a
 * TelephonyManager. create stores both providers. Each get call reads both and passes them to
 * newInstance, which constructs the object.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

import android.content.Context;
import android.telephony.TelephonyManager;

import javax.inject.Provider;

public final class TelephonyInfo_Factory implements Factory<TelephonyInfo> {
  public final Provider<Context> contextProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public TelephonyInfo_Factory(
          Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public TelephonyInfo get() {
    // Each call fetches fresh values and builds a new TelephonyInfo; nothing is cached.
    return newInstance(contextProvider.get(), telephonyManagerProvider.get());
  }

  public static TelephonyInfo_Factory create(
      Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    return new TelephonyInfo_Factory(contextProvider, telephonyManagerProvider);
  }

  public static TelephonyInfo newInstance(Context context, TelephonyManager telephonyManager) {
    return new TelephonyInfo(context, telephonyManager);
  }
}
