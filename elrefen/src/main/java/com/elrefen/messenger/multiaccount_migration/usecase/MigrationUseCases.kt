package com.elrefen.messenger.multiaccount_migration.usecase

/** Moves the files of a single-account install into the multi-account layout, once. */
interface MigrateLegacyFilesToMultiAccountSystem {
    fun execute()
}

/** Moves the single-account install's database to the given account's database. */
interface MigrateDatabaseFile {
    fun execute(userId: String)
}
