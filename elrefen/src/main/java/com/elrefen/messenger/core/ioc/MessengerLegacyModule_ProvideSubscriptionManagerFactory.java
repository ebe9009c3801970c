/*
 * Supplies the platform SubscriptionManager by resolving a Context on each get() call and asking
 * it for the subscription system service.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;
import android.telephony.SubscriptionManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideSubscriptionManagerFactory
    implements Factory<SubscriptionManager> {

  public final MessengerLegacyModule module;
  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideSubscriptionManagerFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionManager get() {
    return provideSubscriptionManager(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideSubscriptionManagerFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideSubscriptionManagerFactory(module, contextProvider);
  }

  /**
   * The service is looked up by the string name "telephony_subscription_service" and then cast. If
   * the Context returns no service, the null becomes a NullPointerException. If it returns an
   * object of another type, the cast fails with ClassCastException.
   */
  public static SubscriptionManager provideSubscriptionManager(
      MessengerLegacyModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        (SubscriptionManager) context.getSystemService("telephony_subscription_service"));
  }
}
