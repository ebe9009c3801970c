/*
 * Tests WrappedOrmLiteStorage over a one-table SQLite database opened through an OrmLite helper.
 * Writes replace rows with the same id; while the storages lock forbids writing, writes and
 * deletes have no effect and don't throw. The helper is read again on every call, so changing it
 * switches the database that every later call uses.
 */
package com.elrefen.base

import android.database.sqlite.SQLiteDatabase
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.WrappedOrmLiteStorage
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTable
import com.j256.ormlite.table.TableUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrmLiteStorageTest {

    /**
     * Note's key is the id column, so writing a note with a key already stored replaces that row.
     */
    @DatabaseTable(tableName = "notes")
    class Note(@DatabaseField(id = true) var key: String = "", @DatabaseField var text: String = "")

    /**
     * Each name opens its own database file at version 1; onCreate creates the notes table, and
     * upgrades do nothing.
     */
    private class Helper(name: String) : OrmLiteSqliteOpenHelper(RuntimeEnvironment.getApplication(), name, null, 1) {
        override fun onCreate(db: SQLiteDatabase, source: ConnectionSource) {
            TableUtils.createTable(source, Note::class.java)
        }

        override fun onUpgrade(db: SQLiteDatabase, source: ConnectionSource, old: Int, new: Int) = Unit
    }

    /**
     * Shared with the storage; its isWritingAllowed flag decides whether writes go through.
     */
    private val lock = StoragesLockStatus()
    /**
     * A var, because the storage's provider lambda reads it on every call and the tests reassign
     * it to switch databases.
     */
    private var helper = Helper("anna.db")
    private val storage = WrappedOrmLiteStorage<Note, String>(
        { helper }, Note::class.java, OrmLiteWrapperProvider(), DatabaseDisabledDispatcher(), lock
    )

    /**
     * Reads every row as a key-to-text pair.
     */
    private fun texts() = storage.allOrThrow.map { it.key to it.text }

    @Test
    fun writesReplaceByIdAndClearEmptiesTheTableUnlessStoragesAreLocked() {
        storage.insertOrUpdateOrThrow(Note("a", "one"))
        storage.insertOrUpdateOrThrow(Note("b", "two"))
        // Replaces note "a", so two rows are left and not three.
        storage.insertOrUpdateOrThrow(Note("a", "three"))
        assertEquals(listOf("a" to "three", "b" to "two"), texts().sortedBy { it.first })

        // While writing is forbidden, the insert and both deletes below change nothing and throw
        // nothing, so the table still has 2 rows.
        lock.isWritingAllowed = false
        storage.insertOrUpdateOrThrow(Note("c", "four"))
        storage.deleteOrThrow("a")
        storage.deleteAllOrThrow()
        assertEquals(2, texts().size)

        lock.isWritingAllowed = true
        // With writing allowed again, the delete of "a" and then deleteAll go through.
        storage.deleteOrThrow("a")
        assertEquals(listOf("b" to "two"), texts())
        storage.deleteAllOrThrow()
        assertEquals(emptyList<Pair<String, String>>(), texts())
    }

    @Test
    fun eachCallUsesTheDatabaseOfTheCurrentAccount() {
        storage.insertOrUpdateOrThrow(Note("a", "anna's"))
        // A new helper for another file makes the next calls use that database, so its table
        // starts empty.
        helper = Helper("ben.db")
        assertEquals(emptyList<Pair<String, String>>(), texts())
        storage.insertOrUpdateOrThrow(Note("a", "ben's"))
        // Going back to the first file finds its row again, unchanged by the writes to the other
        // file.
        helper = Helper("anna.db")
        assertEquals(listOf("a" to "anna's"), texts())
    }
}
