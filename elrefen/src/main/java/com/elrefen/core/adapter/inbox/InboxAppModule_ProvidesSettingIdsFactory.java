/*
 * Static helper returning the SettingIds produced by InboxAppModule.providesSettingIds from the
 * adapter, with a NullPointerException when it yields null.
 */
package com.elrefen.core.adapter.inbox;

import com.elrefen.inbox.adapter.SettingIds;

import dagger.internal.Preconditions;

public final class InboxAppModule_ProvidesSettingIdsFactory {
  public static SettingIds providesSettingIds(
      InboxAppModule instance, SettingIdsAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesSettingIds(adapter));
  }
}
