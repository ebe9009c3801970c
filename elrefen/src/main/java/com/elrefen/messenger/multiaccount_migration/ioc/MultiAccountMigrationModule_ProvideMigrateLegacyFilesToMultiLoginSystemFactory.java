/*
 * Exposes the injected MigrateLegacyFilesToMultiAccountSystemInteractor as the
 * MigrateLegacyFilesToMultiAccountSystem use case. It returns the same object after
 * checkNotNullFromProvides confirms it is not null.
 */
package com.elrefen.messenger.multiaccount_migration.ioc;


import com.elrefen.messenger.multiaccount_migration.usecase.MigrateLegacyFilesToMultiAccountSystem;
import com.elrefen.messenger.multiaccount_migration.usecase.ioc.MigrateLegacyFilesToMultiAccountSystemInteractor;

import dagger.internal.Preconditions;

public final class MultiAccountMigrationModule_ProvideMigrateLegacyFilesToMultiLoginSystemFactory {
  public static MigrateLegacyFilesToMultiAccountSystem provideMigrateLegacyFilesToMultiLoginSystem(
      MultiAccountMigrationModule instance, MigrateLegacyFilesToMultiAccountSystemInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
