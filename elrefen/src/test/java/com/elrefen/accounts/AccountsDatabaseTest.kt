/*
 * Checks the per-account SQLite files of the multi-account OrmLite helper under Robolectric. Each
 * test selects an account with setCurrentAccount and then works through that account's DAOs.
 * Helper functions read table names straight from sqlite_master and seed legacy files at a chosen
 * schema version. The helper's update policy is assembled by hand from the generated factories.
 */
package com.elrefen.accounts

import android.database.sqlite.SQLiteDatabase
import com.elrefen.messenger.multiaccount.storage.database.DataBaseNameProvider
import com.elrefen.messenger.multiaccount.storage.database.MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper
import com.elrefen.messenger.settings.data.database.domain.SettingDO
import com.elrefen.messenger.storage.Database
import com.elrefen.messenger.storage.Database_Factory
import com.elrefen.messenger.storage.updater.BaseCreator_Factory
import com.elrefen.messenger.storage.updater.DAOUtils_Factory
import com.elrefen.messenger.storage.updater.SQLUtils_Factory
import com.elrefen.messenger.storage.updater.TableUtilsWrapper_Factory
import com.elrefen.messenger.storage.updater.UpdatePolicy
import com.elrefen.messenger.storage.updater.UpdatePolicy_Factory
import com.elrefen.messenger.storage.updater.Version48Updater_Factory
import com.elrefen.messenger.storage.updater.Version49Updater_Factory
import com.elrefen.messenger.storage.updater.Version50Updater_Factory
import com.elrefen.messenger.storage.updater.Version51Updater_Factory
import com.elrefen.messenger.storage.updater.Version52Updater_Factory
import com.elrefen.messenger.storage.updater.Version53Updater_Factory
import com.elrefen.messenger.storage.updater.Version54Updater_Factory
import com.elrefen.messenger.storage.updater.Version55Updater_Factory
import com.elrefen.messenger.storage.updater.Version56Updater_Factory
import com.elrefen.messenger.storage.updater.Version57Updater_Factory
import com.elrefen.messenger.storage.updater.Version58Updater_Factory
import com.elrefen.messenger.storage.updater.Version59Updater_Factory
import com.elrefen.messenger.storage.updater.Version60Updater_Factory
import com.elrefen.messenger.storage.updater.Version61Updater_Factory
import com.elrefen.messenger.storage.updater.Version62Updater_Factory
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.inject.Provider

/** The accounts' databases, as the first commit's factories build their update policy. */
@RunWith(RobolectricTestRunner::class)
class AccountsDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every updater shares one SQLUtils factory, and only Version50Updater also needs
     * SharedPreferences, here the private file named prefs.
     */
    private fun updatePolicy(): UpdatePolicy {
        val sql = SQLUtils_Factory.create()
        return UpdatePolicy_Factory.create(
            BaseCreator_Factory.create(sql, DAOUtils_Factory.create(), TableUtilsWrapper_Factory.create(), Database_Factory.create()),
            Version48Updater_Factory.create(sql), Version49Updater_Factory.create(sql),
            Version50Updater_Factory.create(sql, Provider { app.getSharedPreferences("prefs", 0) }),
            Version51Updater_Factory.create(sql), Version52Updater_Factory.create(sql), Version53Updater_Factory.create(sql),
            Version54Updater_Factory.create(sql), Version55Updater_Factory.create(sql), Version56Updater_Factory.create(sql),
            Version57Updater_Factory.create(sql), Version58Updater_Factory.create(sql), Version59Updater_Factory.create(sql),
            Version60Updater_Factory.create(sql), Version61Updater_Factory.create(sql), Version62Updater_Factory.create(sql)
        ).get()
    }

    /**
     * JUnit builds a new test instance per test, so each test starts with a fresh helper.
     */
    private val provider = MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper(app, updatePolicy(), Database(), DataBaseNameProvider())

    private fun settings(): Dao<SettingDO, String> = provider.get().getDao(SettingDO::class.java)

    /**
     * Opens the account's file directly, bypassing the helper; the sequence ends at the first
     * null, which is when the cursor runs out.
     */
    private fun tables(name: String): Set<String> = SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, 0).use { db ->
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
    }

    /**
     * Fakes a file left by an older app: a bare settings table holding one row (theme = dark) and
     * user_version set to the given number, which the helper compares with its own.
     */
    private fun oldDatabase(name: String, version: Int) {
        app.getDatabasePath(name).parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null).use { db ->
            db.execSQL("CREATE TABLE settings (key VARCHAR PRIMARY KEY, data VARCHAR, dirty BOOLEAN, refresh_pending BOOLEAN, timestamp BIGINT)")
            db.execSQL("INSERT INTO settings (key, data, dirty, refresh_pending, timestamp) VALUES (?, ?, 0, 0, 1)", arrayOf("theme", "dark"))
            db.version = version
        }
    }

    /**
     * Closes the current account's helper and clears OrmLite's DAO cache, so a later DAO is not
     * bound to a closed connection.
     */
    @After
    fun close() {
        provider.get()?.close()
        DaoManager.clearCache()
    }

    @Test
    fun eachAccountHasItsOwnDatabaseWithTheTablesOfTheOrmClasses() {
        provider.setCurrentAccount("11")
        settings().createOrUpdate(SettingDO().apply { key = "theme"; data = "dark" })

        provider.setCurrentAccount("22")
        // A fresh account sees none of account 11's rows, so each account has a separate file.
        assertEquals(0L, settings().countOf())
        // android_metadata and sqlite_sequence are SQLite and Android bookkeeping tables, removed
        // before comparing.
        assertEquals(setOf("Messages", "settings", "setting_operations", "inbox"), tables("22") - setOf("android_metadata", "sqlite_sequence"))

        provider.setCurrentAccount("11")
        assertEquals("dark", settings().queryForId("theme").data)
        provider.unsetCurrentAccount()
        // With no account set, the helper's get returns null.
        assertEquals(null, provider.get())
    }

    @Test
    fun anOlderDatabaseGetsTheMissingTablesAndKeepsItsRowsButOneOlderThanTheUpdatersIsRebuilt() {
        // Version 55 lies within the updaters' range 48 to 62, so the upgrade path runs: the
        // seeded row survives and the missing tables are added.
        oldDatabase("33", 55)
        provider.setCurrentAccount("33")
        assertEquals("dark", settings().queryForId("theme").data)
        assertTrue(tables("33").containsAll(setOf("Messages", "setting_operations", "inbox")))
        // After upgrading, the file reports version 63, one above the highest updater.
        assertEquals(63, provider.get().readableDatabase.version)
        // Closed and cleared by hand before the second account, since close() only handles the
        // helper current at the end.
        provider.get().close()
        DaoManager.clearCache()

        // Version 40 is below the first updater, 48; the seeded row is gone, so the file was
        // rebuilt, yet the ORM tables exist.
        oldDatabase("44", 40)
        provider.setCurrentAccount("44")
        assertEquals(0L, settings().countOf())
        assertTrue(tables("44").containsAll(setOf("Messages", "setting_operations", "inbox")))
    }
}
