/*
 * Static helper that hands the CancelNotificationAdapter to
 * InboxCoreModule.providesCancelNotification, and throws NullPointerException if the resulting
 * CancelNotification is null.
 */
package com.elrefen.core.adapter.inbox;


import com.elrefen.inbox.adapter.CancelNotification;

import dagger.internal.Preconditions;

public final class InboxCoreModule_ProvidesCancelNotificationFactory {
  public static CancelNotification providesCancelNotification(
      InboxCoreModule instance, CancelNotificationAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesCancelNotification(adapter));
  }
}
