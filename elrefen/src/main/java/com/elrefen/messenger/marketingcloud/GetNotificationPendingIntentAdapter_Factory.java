/*
 * Dagger factory that builds GetNotificationPendingIntentAdapter from an Android Context and a
 * NotificationsIntentFactory. The constructor or create stores both providers, and get resolves
 * them, Context first, each time a new adapter is requested. newInstance then calls the adapter
 * constructor with the two values in that order.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.notifications.NotificationsIntentFactory;

import javax.inject.Provider;

public final class GetNotificationPendingIntentAdapter_Factory implements Factory<GetNotificationPendingIntentAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<NotificationsIntentFactory> notificationsIntentFactoryProvider;

  public GetNotificationPendingIntentAdapter_Factory(Provider<Context> contextProvider,
      Provider<NotificationsIntentFactory> notificationsIntentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationsIntentFactoryProvider = notificationsIntentFactoryProvider;
  }

  @Override
  public GetNotificationPendingIntentAdapter get() {
    // Which Context arrives depends on the graph's binding for Provider<Context>; this factory
    // takes it as given and does not check it.
    return newInstance(contextProvider.get(), notificationsIntentFactoryProvider.get());
  }

  public static GetNotificationPendingIntentAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationsIntentFactory> notificationsIntentFactoryProvider) {
    return new GetNotificationPendingIntentAdapter_Factory(contextProvider, notificationsIntentFactoryProvider);
  }

  public static GetNotificationPendingIntentAdapter newInstance(Context context,
      NotificationsIntentFactory notificationsIntentFactory) {
    return new GetNotificationPendingIntentAdapter(context, notificationsIntentFactory);
  }
}
