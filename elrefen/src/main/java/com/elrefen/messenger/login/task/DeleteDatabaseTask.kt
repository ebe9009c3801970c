package com.elrefen.messenger.login.task

import android.content.Context
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider

/** Wipes an account's database: the open helper on it is closed first, then its file is deleted. */
class DeleteDatabaseTask(
    private val context: Context,
    private val openHelperProvider: OrmLiteSqliteOpenHelperProvider,
) {
    fun execute(userDatabase: String) {
        val openHelper = runCatching { openHelperProvider.get() }.getOrNull()
        if (openHelper != null && openHelper.databaseName == userDatabase) {
            openHelper.close()
        }
        context.deleteDatabase(userDatabase)
    }
}
