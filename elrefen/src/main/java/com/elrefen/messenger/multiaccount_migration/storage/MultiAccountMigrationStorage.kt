package com.elrefen.messenger.multiaccount_migration.storage

/** Whether the files of a single-account install were moved into the multi-account layout. */
interface MultiAccountMigrationStorage {
    fun isMigrated(): Boolean

    fun markAsMigrated()
}
