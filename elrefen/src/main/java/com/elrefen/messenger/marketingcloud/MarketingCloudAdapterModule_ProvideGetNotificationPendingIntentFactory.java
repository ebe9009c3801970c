/*
 * Dagger factory for the GetNotificationPendingIntent port. get resolves a
 * GetNotificationPendingIntentAdapter from its provider on each call and passes it with the held
 * module to provideGetNotificationPendingIntent. The adapter is resolved fresh on each call unless
 * the graph scopes it.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.GetNotificationPendingIntent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingCloudAdapterModule_ProvideGetNotificationPendingIntentFactory implements Factory<GetNotificationPendingIntent> {
  public final MarketingCloudAdapterModule module;
  public final Provider<GetNotificationPendingIntentAdapter> adapterProvider;

  public MarketingCloudAdapterModule_ProvideGetNotificationPendingIntentFactory(
      MarketingCloudAdapterModule module,
      Provider<GetNotificationPendingIntentAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetNotificationPendingIntent get() {
    return provideGetNotificationPendingIntent(module, adapterProvider.get());
  }

  /**
   * Equivalent to the constructor; it keeps the two arguments and calls neither of them.
   */
  public static MarketingCloudAdapterModule_ProvideGetNotificationPendingIntentFactory create(
      MarketingCloudAdapterModule module,
      Provider<GetNotificationPendingIntentAdapter> adapterProvider) {
    return new MarketingCloudAdapterModule_ProvideGetNotificationPendingIntentFactory(module, adapterProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException, so no null
   * port reaches injected classes.
   */
  public static GetNotificationPendingIntent provideGetNotificationPendingIntent(
      MarketingCloudAdapterModule instance, GetNotificationPendingIntentAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetNotificationPendingIntent(adapter));
  }
}
