/*
 * Builds TelephonySimSlotInfo objects for dependency injection. The TelephonyManager provider is
 * read when get runs. The SubscriptionManager provider itself is handed to the constructed object,
 * which can then fetch a SubscriptionManager when it needs one.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import javax.inject.Provider;

public final class TelephonySimSlotInfo_Factory implements Factory<TelephonySimSlotInfo> {
  public final Provider<TelephonyManager> telephonyManagerProvider;

  public final Provider<SubscriptionManager> subscriptionManagerProvider;

  public TelephonySimSlotInfo_Factory(
          Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public TelephonySimSlotInfo get() {
    // Only the TelephonyManager is resolved here; the SubscriptionManager provider is passed on
    // unread.
    return newInstance(telephonyManagerProvider.get(), subscriptionManagerProvider);
  }

  public static TelephonySimSlotInfo_Factory create(
        Provider<TelephonyManager> telephonyManagerProvider,
          Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new TelephonySimSlotInfo_Factory(telephonyManagerProvider, subscriptionManagerProvider);
  }

  public static TelephonySimSlotInfo newInstance(
          TelephonyManager telephonyManager,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new TelephonySimSlotInfo(telephonyManager, subscriptionManagerProvider);
  }
}
