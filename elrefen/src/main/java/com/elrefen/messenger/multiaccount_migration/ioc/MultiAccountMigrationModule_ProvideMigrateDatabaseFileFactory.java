/*
 * Binds MigrateDatabaseFile to its interactor. The injected MigrateDatabaseFileInteractor is
 * returned unchanged after a null check, so both types resolve to one object.
 */
package com.elrefen.messenger.multiaccount_migration.ioc;


import com.elrefen.messenger.multiaccount_migration.usecase.MigrateDatabaseFile;
import com.elrefen.messenger.multiaccount_migration.usecase.ioc.MigrateDatabaseFileInteractor;

import dagger.internal.Preconditions;

public final class MultiAccountMigrationModule_ProvideMigrateDatabaseFileFactory {
  public static MigrateDatabaseFile provideMigrateDatabaseFile(MultiAccountMigrationModule instance,
      MigrateDatabaseFileInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
