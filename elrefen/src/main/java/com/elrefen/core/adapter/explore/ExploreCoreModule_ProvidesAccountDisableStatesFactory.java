/*
 * Static helper that obtains AccountChanges from ExploreCoreModule.providesAccountDisableStates
 * for the given AccountChangesAdapter, throwing NullPointerException if the module returns null.
 */
package com.elrefen.core.adapter.explore;

import com.elrefen.explore.content.usecase.AccountChanges;

import dagger.internal.Preconditions;

public final class ExploreCoreModule_ProvidesAccountDisableStatesFactory {
  public static AccountChanges providesAccountDisableStates(
      ExploreCoreModule instance, AccountChangesAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccountDisableStates(adapter));
  }
}
