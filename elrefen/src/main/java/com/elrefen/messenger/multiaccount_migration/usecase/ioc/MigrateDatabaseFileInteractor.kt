/*
 * Moves a single-account database onto the account's database path. execute asks the name provider
 * for the target file and scans the app's database list. It takes the first file that is not a
 * journal, is not the target, and has a table named like one of the messenger database's tables.
 * That file and each of its journal companions that exists are renamed to the target name, each
 * keeping its suffix.
 */
package com.elrefen.messenger.multiaccount_migration.usecase.ioc

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.elrefen.messenger.multiaccount.storage.database.DataBaseNameProvider
import com.elrefen.messenger.multiaccount_migration.usecase.MigrateDatabaseFile
import com.elrefen.messenger.storage.Database
import com.j256.ormlite.table.DatabaseTableConfig
import java.io.File

/**
 * Renames the single-account install's database (with its journal files) to the database of the
 * account it belonged to. The tree doesn't give the legacy file's name: it is the database that
 * holds the messenger database's tables.
 */
class MigrateDatabaseFileInteractor(
    private val context: Context,
    private val dataBaseNameProvider: DataBaseNameProvider,
) : MigrateDatabaseFile {
    override fun execute(userId: String) {
        val target = context.getDatabasePath(dataBaseNameProvider.getDatabaseName(userId))
        // Journal files are not databases, so they are skipped. The target is left out so that a
        // database already moved is not picked again. If no file qualifies, the method returns and
        // renames nothing.
        val legacy = context.databaseList().filterNot { name -> JOURNALS.any { name.endsWith(it) } }
            .map { context.getDatabasePath(it) }.firstOrNull { it != target && holdsMessengerTables(it) } ?: return
        (listOf("") + JOURNALS).forEach { suffix ->
            File(legacy.path + suffix).takeIf { it.exists() }?.renameTo(File(target.path + suffix))
        }
    }

    private fun holdsMessengerTables(file: File): Boolean {
        val tables = Database().tables.map { DatabaseTableConfig.extractTableName(it) }
        // Any failure to open or query the file, such as a file that is not SQLite, counts as not
        // holding the tables.
        return runCatching {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { cursor ->
                    generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.any { it in tables }
                }
            }
        }.getOrDefault(false)
    }

    private companion object {
        val JOURNALS = listOf("-journal", "-wal", "-shm")
    }
}
