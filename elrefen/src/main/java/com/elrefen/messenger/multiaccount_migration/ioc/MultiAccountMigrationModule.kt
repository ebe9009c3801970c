package com.elrefen.messenger.multiaccount_migration.ioc

import dagger.Module

/** Binds the legacy-files migration: its storages, repository and use cases (see its factories). */
@Module
class MultiAccountMigrationModule
