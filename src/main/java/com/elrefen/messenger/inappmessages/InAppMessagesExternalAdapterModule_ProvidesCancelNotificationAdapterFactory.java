package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.CancelNotification;
import com.elrefen.messenger.inappmessages.push.CancelNotificationAdapter;

import dagger.internal.Preconditions;

public final class InAppMessagesExternalAdapterModule_ProvidesCancelNotificationAdapterFactory implements Factory<CancelNotification> {
  /**
   * Returns the module's CancelNotification for the given adapter. A null result throws
   * NullPointerException.
   */
  public static CancelNotification providesCancelNotificationAdapter(InAppMessagesExternalAdapterModule instance, CancelNotificationAdapter cancelNotificationAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesCancelNotificationAdapter(cancelNotificationAdapter));
  }
}
