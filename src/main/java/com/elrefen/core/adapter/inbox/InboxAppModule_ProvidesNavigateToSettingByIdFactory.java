package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.NavigateToSettingById;

import dagger.internal.Preconditions;

public final class InboxAppModule_ProvidesNavigateToSettingByIdFactory implements Factory<NavigateToSettingById> {
  public static NavigateToSettingById providesNavigateToSettingById(
      InboxAppModule instance, NavigateToSettingByIdAdapter adapter) {
    // A null from the module method throws NullPointerException here rather than injecting a null
    // NavigateToSettingById.
    return Preconditions.checkNotNullFromProvides(instance.providesNavigateToSettingById(adapter));
  }
}
