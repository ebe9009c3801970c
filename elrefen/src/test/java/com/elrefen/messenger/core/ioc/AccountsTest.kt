package com.elrefen.messenger.core.ioc

import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import com.annimon.stream.Optional
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.settings.data.database.domain.SettingDO
import com.elrefen.messenger.users.domain.User
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The accounts as the app's graph keeps them: a login's account, and a single-account install's files as the app's start moves them. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    private val app = RuntimeEnvironment.getApplication() as MessengerApplication
    private val graph = app.injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl
    private val accounts = graph.multiAccountRepositoryProvider.get()

    @After
    fun close() {
        graph.accountDatabasesProvider.get().get()?.close()
        DaoManager.clearCache()
    }

    @Test
    fun aLoggedAccountIsStoredAsTheCurrentOneWithItsCredentials() {
        assertFalse(graph.hasLoggedAccountProvider.get().get())

        // The login page's account, kept as the login keeps it until its session step, then the
        // account the session info names (Session).
        val credentials = graph.credentialsProvider.get()
        credentials.useProvisionalStorage()
        credentials.setUserName("anna")
        credentials.setRefreshToken("refresh-anna")
        accounts.onUserAccountLogged("11", "token-anna", "session-anna")
        graph.currentUserUpdateDispatcherProvider.get().notifyChange(Optional.of(User().apply { userId = "11"; name = "Anna"; surname = "Berg" }))

        assertTrue(graph.hasLoggedAccountProvider.get().get())
        assertEquals("11", accounts.currentAccountIdSync.get())
        assertEquals(listOf("11" to "Anna Berg"), accounts.userAccountsSync.map { it.id to it.userName })
        assertEquals("token-anna", credentials.getAccessToken().get())
        assertEquals("session-anna", credentials.getRefreshToken().get())
    }

    @Test
    fun anAccountThatCanNoLongerLogInGivesWayToAnotherStoredAccount() {
        val credentials = graph.credentialsProvider.get()
        for (id in listOf("11", "22")) {
            credentials.useProvisionalStorage()
            accounts.onUserAccountLogged(id, "token-$id", "")
            graph.currentUserUpdateDispatcherProvider.get().notifyChange(Optional.of(User().apply { userId = id; name = "User $id" }))
        }
        // The server refused the second account's login, which clears its credentials.
        credentials.reset()

        assertEquals(Optional.of("11"), accounts.setCurrentAccount("22", false))
        assertEquals("11", accounts.currentAccountIdSync.get())
        assertEquals("token-11", credentials.getAccessToken().get())
    }

    @Test
    @Config(application = LegacyInstall::class)
    fun aSingleAccountInstallsFilesMoveIntoItsAccountAtTheAppsStartAndItsLoginIsTheCurrentAccount() {
        assertEquals("11", accounts.currentAccountIdSync.get())
        assertEquals(listOf("11"), accounts.userAccountsSync.map { it.id })
        assertTrue(graph.accountDependantSharedPreferencesProvider.get().getBoolean("darkMode", false))
        assertFalse(app.getDatabasePath("legacy").exists())
        val settings: Dao<SettingDO, String> = graph.accountDatabasesProvider.get().get().getDao(SettingDO::class.java)
        assertEquals("dark", settings.queryForId("theme").data)
        // The account's login, moved with its files, makes it the logged account of this start.
        assertTrue(graph.hasLoggedAccountProvider.get().get())
        assertEquals("token-11", graph.credentialsProvider.get().getAccessToken().get())

        // Once migrated, a later start moves nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CurrentUserKeys_userId", "22").commit()
        graph.migrateLegacyFilesProvider.get().execute()
        assertEquals(listOf("11"), accounts.userAccountsSync.map { it.id })
    }

    @Test
    @Config(application = LegacyInstall::class)
    fun theStoredUserIsSavedAgainAtTheAppsStartAndItsAccountHearsIt() {
        // The account the start moved in was stored bare: the user's save gives it the user's name.
        awaitUntil { accounts.userAccountsSync.single().userName == "Anna Berg" }
        assertEquals(listOf("11" to "Anna Berg"), accounts.userAccountsSync.map { it.id to it.userName })
    }

    /** The app started on a device where its single-account version left its files: its user, a preference, its login and its database. */
    class LegacyInstall : MessengerApplication() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("CurrentUserKeys_userId", "11")
                .putString("CurrentUserKeys_name", "Anna").putString("CurrentUserKeys_surname", "Berg")
                .putBoolean("darkMode", true).putString("StorageKeys_accessTokenKey", "token-11").commit()
            getDatabasePath("legacy").parentFile!!.mkdirs()
            SQLiteDatabase.openOrCreateDatabase(getDatabasePath("legacy"), null).use { db ->
                db.execSQL("CREATE TABLE settings (key VARCHAR PRIMARY KEY, data VARCHAR, dirty BOOLEAN, refresh_pending BOOLEAN, timestamp BIGINT)")
                db.execSQL("INSERT INTO settings (key, data, dirty, refresh_pending, timestamp) VALUES (?, ?, 0, 0, 1)", arrayOf("theme", "dark"))
                db.version = 62
            }
            super.onCreate()
        }
    }
}
