package com.elrefen.messenger.multiaccount.storage.database

/**
 * The name of an account's database file: the account's id, the name that logout's
 * removeUserDatabase(userId) deletes.
 */
class DataBaseNameProvider {
    fun getDatabaseName(userId: String): String = userId
}
