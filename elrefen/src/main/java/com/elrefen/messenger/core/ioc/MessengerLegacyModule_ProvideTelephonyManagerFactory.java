/*
 * Supplies the platform TelephonyManager by resolving a Context on each get() call and asking it
 * for the "phone" system service.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideTelephonyManagerFactory
    implements Factory<TelephonyManager> {

  public final MessengerLegacyModule module;
  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideTelephonyManagerFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideTelephonyManagerFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  /**
   * "phone" is the name Android uses for the telephony service. A missing service turns into a
   * NullPointerException, and an object of another type fails the cast with ClassCastException.
   */
  public static TelephonyManager provideTelephonyManager(
      MessengerLegacyModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        (TelephonyManager) context.getSystemService("phone"));
  }
}
