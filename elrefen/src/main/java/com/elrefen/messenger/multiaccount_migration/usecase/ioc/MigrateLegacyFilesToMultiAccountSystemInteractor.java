/*
 * Runs a one-time move of legacy single-account data into per-account storage, guarded by the
 * migration repository's flag. When a legacy user id is present, it registers that id as the
 * migrated account and sets up storages for it. It then copies each legacy shared-preference entry
 * into the user-dependent store and migrates the database file for that id. Any exception is
 * logged and swallowed.
 */
package com.elrefen.messenger.multiaccount_migration.usecase.ioc;

import com.annimon.stream.Optional;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;
import com.elrefen.messenger.multiaccount_migration.domain.MultiAccountMigrationRepository;
import com.elrefen.messenger.multiaccount_migration.usecase.MigrateDatabaseFile;
import com.elrefen.messenger.multiaccount_migration.usecase.MigrateLegacyFilesToMultiAccountSystem;

import java.util.Map;

public class MigrateLegacyFilesToMultiAccountSystemInteractor implements
    MigrateLegacyFilesToMultiAccountSystem {

  public final MultiAccountMigrationRepository migrationRepository;
  public final MultiAccountRepository accountRepository;
  public final MigrateDatabaseFile migrateDatabaseFile;

  public MigrateLegacyFilesToMultiAccountSystemInteractor(
      MultiAccountMigrationRepository migrationRepository,
      MultiAccountRepository accountRepository,
      MigrateDatabaseFile migrateDatabaseFile) {
    this.migrationRepository = migrationRepository;
    this.accountRepository = accountRepository;
    this.migrateDatabaseFile = migrateDatabaseFile;
  }

  @Override
  public void execute() {
    try {
      if (!migrationRepository.isMigrated()) {
        Optional<String> userIdOpt = migrationRepository.getLegacyUserId();
        userIdOpt.ifPresent(accountRepository::saveMigratedAccountId);
        userIdOpt.ifPresent(accountRepository::setupStoragesForThisAccount);
        // Legacy values are read even when no id is present, but they are only copied when one is.
        final Map<String, Object> sharedPref = migrationRepository.getAllLegacySharedPrefsValues();
        userIdOpt.ifPresent(id -> sharedPref.forEach(migrationRepository::putInUserDependantSharedPrefsSync));
        userIdOpt.ifPresent(id -> migrateDatabaseFile.execute(id));
        // Runs last, so an exception in any earlier step leaves the flag unset and a later execute
        // repeats every step. It is also reached with an absent id, so an install with no legacy
        // user is marked migrated and not checked again.
        migrationRepository.markAsMigrated();
      }
    } catch (Exception e) {
      Logger.e("MigrateLegacyFilesToMultiAccountSystemInteractor",
          "Error while migrating account!", e);
    }
  }
}
