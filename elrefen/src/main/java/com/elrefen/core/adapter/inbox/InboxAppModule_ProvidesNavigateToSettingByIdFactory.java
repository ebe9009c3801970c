/*
 * Static helper that obtains NavigateToSettingById from
 * InboxAppModule.providesNavigateToSettingById for the given adapter, and throws
 * NullPointerException if that method returns null.
 */
package com.elrefen.core.adapter.inbox;


import com.elrefen.inbox.adapter.NavigateToSettingById;

import dagger.internal.Preconditions;

public final class InboxAppModule_ProvidesNavigateToSettingByIdFactory {
  public static NavigateToSettingById providesNavigateToSettingById(
      InboxAppModule instance, NavigateToSettingByIdAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesNavigateToSettingById(adapter));
  }
}
