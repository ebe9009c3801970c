package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.CancelNotification;

import dagger.internal.Preconditions;

public final class InboxCoreModule_ProvidesCancelNotificationFactory implements Factory<CancelNotification> {
  public static CancelNotification providesCancelNotification(
      InboxCoreModule instance, CancelNotificationAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesCancelNotification(adapter));
  }
}
