/*
 * Supplies a NotificationManager by resolving a Context and passing it to
 * MessengerLegacyModule.provideNotificationManager, then null-checking the result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideNotificationManagerFactory(MessengerLegacyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The Context is resolved on every call, so the manager is obtained through whichever Context
    // the graph provides at that time.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideNotificationManagerFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(MessengerLegacyModule instance,
      Context context) {
    // If the module method returns null, a NullPointerException is thrown here, so consumers can
    // use the manager without their own null check.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
