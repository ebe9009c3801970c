/*
 * Builds the credentials, database-wipe, legacy-migration and current-user pieces by hand from
 * their generated factories over Robolectric preferences, and checks how they behave across
 * account switches. userPreferences does the switching: setCurrentAccount points it, and with it
 * userValues and every storage built on top, at that account's preferences. Each test therefore
 * sets the account before writing values it later expects to find there. Credentials start in an
 * in-memory provisional storage and reach the account's storage only when the business logic is
 * told to use it.
 */
package com.elrefen.messenger.login

import android.content.Context
import android.preference.PreferenceManager
import com.elrefen.base.Base
import com.elrefen.common.datasource.ioc.AccountDependantSharedPreferences
import com.elrefen.common.datasource.ioc.EncryptedSharedPreferencesProvider
import com.elrefen.common.datasource.ioc.IsSharedPreferencesEncryptionEnabled
import com.elrefen.common.datasource.ioc.PreferencesMigrator
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider
import com.elrefen.common.datasource.ioc.UserEncryptedPreferencesProvider
import com.elrefen.common.datasource.ioc.UserPlainPreferencesProvider
import com.elrefen.commons.auth.AccessTokenAvailable
import com.elrefen.commons.auth.AccessTokenState
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.login.bl.CredentialsBL
import com.elrefen.messenger.login.bl.CredentialsBL_Factory
import com.elrefen.messenger.login.storage.AccountDependantCredentialsStorage_Factory
import com.elrefen.messenger.login.storage.CredentialsRepository_Factory
import com.elrefen.messenger.login.storage.InMemoryUserCredentialsStorage_Factory
import com.elrefen.messenger.login.task.DeleteDatabaseTask_Factory
import com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule
import com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideLegacySharedPreferencesStorageFactory
import com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideMultiLoginMigrationRepositoryFactory
import com.elrefen.messenger.multiaccount_migration.ioc.MultiAccountMigrationModule_ProvideMultiLoginMigrationStorageFactory
import com.elrefen.commons.concurrent.provider.SemaphoreProvider
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher
import com.elrefen.messenger.session.currentuser.di.CurrentUserModule
import com.elrefen.messenger.session.currentuser.di.CurrentUserModule_ProvidesCurrentUserRepositoryFactory
import com.elrefen.messenger.session.currentuser.di.CurrentUserStorage_Factory
import com.elrefen.messenger.session.currentuser.di.SharedPreferencesCurrentUserRepository_Factory
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeListener
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.inject.Provider

/**
 * What the accounts rest on, as the first commit's factories build it: each account keeps its own
 * credentials, a login's credentials move into the account it logs, an account's database is wiped,
 * and the files of a single-account install are read for the migration.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCredentialsTest {

    private val base = Base()
    private val moshi = MoshiJson(Moshi.Builder().build())
    /**
     * Preferences that follow whichever account setCurrentAccount last named, opened through the
     * plain and encrypted user preference providers.
     */
    private val userPreferences = AccountDependantSharedPreferences(
        StoragesLockStatus(), SharedPreferencesForUserProvider(
            UserPlainPreferencesProvider(base.app), UserEncryptedPreferencesProvider(base.app),
            EncryptedSharedPreferencesProvider(PreferencesMigrator(), IsSharedPreferencesEncryptionEnabled())
        )
    )
    /**
     * Key-value view of userPreferences; the account-dependant credentials and the current-user
     * storage both read and write through it.
     */
    private val userValues = SharedPreferencesKeyValueStorage(base.deferredFactory, moshi, userPreferences, base.dispatcher)

    /**
     * Each call builds a new CredentialsBL whose repository pairs the account storage over
     * userValues with the in-memory provisional one.
     */
    private fun credentials(): CredentialsBL = CredentialsBL_Factory.create(
        CredentialsRepository_Factory.create(
            AccountDependantCredentialsStorage_Factory.create(Provider { userValues }),
            InMemoryUserCredentialsStorage_Factory.create()
        )
    ).get()

    @Test
    fun aLoginsCredentialsMoveIntoItsAccountAndEachAccountKeepsItsOwn() {
        val credentials = credentials()
        val states = mutableListOf<AccessTokenState>()
        // Records every published token state, to check which sets and resets reach subscribers.
        credentials.accessTokenState().subscribe { states.add(it) }

        // The login fills the provisional storage, then the account it logged becomes current.
        credentials.setUserName("anna")
        credentials.setRefreshToken("refresh-anna")
        // Here login is possible from the provisional storage alone, before any account is
        // current.
        assertTrue(credentials.canLogin())
        userPreferences.setCurrentAccount("11")
        // With true, the provisional credentials are carried into account 11's storage, as the
        // refresh-token read below shows.
        credentials.useAccountDependantStorage(true)
        credentials.setAccessToken("token-anna")
        assertEquals("refresh-anna", credentials.getRefreshToken().get())

        // A second account starts with none, and gets its own.
        userPreferences.setCurrentAccount("22")
        // The same credentials object now reads account 22's empty preferences, with no call on it
        // to switch.
        assertFalse(credentials.getAccessToken().isPresent)
        assertFalse(credentials.canLogin())
        credentials.setAccessToken("token-bert")

        // Back on account 11, the user name carried over from the provisional login is there too.
        userPreferences.setCurrentAccount("11")
        assertEquals("token-anna", credentials.getAccessToken().get())
        assertEquals("anna", credentials.getUserName().get())
        userPreferences.setCurrentAccount("22")
        assertEquals("token-bert", credentials.getAccessToken().get())

        credentials.resetAccessToken()
        assertFalse(credentials.getAccessToken().isPresent)
        // Only the two sets published an available token, in order. Switching back to an account
        // that holds a token published no new available state.
        assertEquals(listOf("token-anna", "token-bert"), states.filterIsInstance<AccessTokenAvailable>().map { it.token })
        // The reset publishes a state other than an available token.
        assertFalse(states.last() is AccessTokenAvailable)
    }

    @Test
    fun withoutTheAccountsStorageTheProvisionalCredentialsAreDroppedAndTheSameTokenIsNotTakenTwice() {
        val credentials = credentials()
        val states = mutableListOf<AccessTokenState>()
        credentials.accessTokenState().subscribe { states.add(it) }
        // The account is named before the switch, so the storage used after it is account 11's.
        userPreferences.setCurrentAccount("11")
        credentials.setRefreshToken("refresh-anna")
        // Switching without copying keeps nothing of the provisional login.
        credentials.useAccountDependantStorage(false)
        assertFalse(credentials.getRefreshToken().isPresent)

        credentials.setAccessToken("token")
        credentials.setAccessToken("token")
        // The second, equal token publishes nothing, so the two sets leave one state.
        assertEquals(1, states.size)
        // An access token alone is enough to log in; a user name needs its refresh token.
        assertTrue(credentials.canLogin())

        // Back on the provisional storage, the account's access token is out of reach and login is
        // refused.
        credentials.useProvisionalStorage()
        assertFalse(credentials.canLogin())
        credentials.setUserName("anna")
        assertFalse(credentials.canLogin())
        // Leaving the account storage publishes a state other than an available token.
        assertFalse(states.last() is AccessTokenAvailable)
    }

    @Test
    fun logoutWipesTheAccountsDatabase() {
        val context = base.app
        // Helper for a database named like account 11. onCreate makes one table, so the insert
        // below creates the file and opens the helper.
        val helper = object : OrmLiteSqliteOpenHelper(context, "11", null, 1) {
            override fun onCreate(db: android.database.sqlite.SQLiteDatabase, source: com.j256.ormlite.support.ConnectionSource) {
                db.execSQL("CREATE TABLE message (id INTEGER)")
            }

            override fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, source: com.j256.ormlite.support.ConnectionSource, old: Int, new: Int) {}
        }
        helper.writableDatabase.execSQL("INSERT INTO message VALUES (1)")
        // Account 22's database, which the wipe must leave alone.
        context.openOrCreateDatabase("22", Context.MODE_PRIVATE, null).close()
        assertTrue(context.getDatabasePath("11").exists())

        // The task gets the context and a provider that hands back this helper, and it runs for
        // account 11 only.
        DeleteDatabaseTask_Factory.create(Provider { context }, Provider { OrmLiteSqliteOpenHelperProvider { helper } }).get().execute("11")

        assertFalse(context.getDatabasePath("11").exists())
        // The helper is closed, not only its file removed.
        assertFalse(helper.isOpen)
        assertTrue(context.getDatabasePath("22").exists())
    }

    @Test
    fun theLegacyInstallsUserAndPreferencesAreReadAndTheMigrationIsMarkedOnce() {
        val legacy = PreferenceManager.getDefaultSharedPreferences(base.app)
        // A single-account install's default preferences: the user ID under its legacy key, plus
        // two plain values to move.
        legacy.edit().putString("CurrentUserKeys_userId", "11").putBoolean("darkMode", true).putInt("launches", 3).apply()
        val module = MultiAccountMigrationModule()
        val global = SharedPreferencesKeyValueStorage(
            base.deferredFactory, moshi, base.app.getSharedPreferences("global", Context.MODE_PRIVATE), base.dispatcher
        )
        // The migration flag storage is built over the global storage, outside any account's
        // preferences.
        val migrationStorage = MultiAccountMigrationModule_ProvideMultiLoginMigrationStorageFactory.provideMultiLoginMigrationStorage(module, global)
        val repository = MultiAccountMigrationModule_ProvideMultiLoginMigrationRepositoryFactory.provideMultiLoginMigrationRepository(
            module, base.app, userPreferences, migrationStorage,
            MultiAccountMigrationModule_ProvideLegacySharedPreferencesStorageFactory.provideLegacySharedPreferencesStorage(module, base.app)
        )

        assertFalse(repository.isMigrated)
        assertEquals("11", repository.legacyUserId.get())
        // The account is chosen before the copy, so the values land in account 11's preferences.
        userPreferences.setCurrentAccount("11")
        // Each legacy key and value is written into the current account's preferences
        // synchronously, so the reads below see them at once.
        repository.allLegacySharedPrefsValues.forEach { (key, value) -> repository.putInUserDependantSharedPrefsSync(key, value) }
        assertTrue(userPreferences.getBoolean("darkMode", false))
        assertEquals(3, userPreferences.getInt("launches", 0))
        repository.markAsMigrated()
        assertTrue(repository.isMigrated)

        legacy.edit().clear().apply()
        // The legacy user ID is read from the legacy preferences on each access, so once they are
        // cleared it is absent.
        assertFalse(repository.legacyUserId.isPresent)
    }

    @Test
    fun theCurrentUserIsKeptPerAccountAndItsChangesAreTold() {
        // The phones lambda throws, so the test fails if saving or reading this user ever asks for
        // phones.
        val stored: CurrentUserRepository = SharedPreferencesCurrentUserRepository_Factory.newInstance(
            CurrentUserStorage_Factory.newInstance(userValues, { throw AssertionError("no phones are stored") }, TimeProvider()),
            base.dispatcher, base.deferredFactory
        )
        val dispatcher = CurrentUserUpdateDispatcher()
        val profileChanges = OwnProfileChangeDispatcher()
        val users = mutableListOf<String?>()
        dispatcher.subscribe { users.add(it.map { user -> user.userId }.orElse(null)) }
        var profileChanged = 0
        profileChanges.subscribe(object : OwnProfileChangeListener {
            override fun onOwnProfileChanged() { profileChanged++ }
        })
        // The module's repository wraps the stored one and reports profile changes to
        // profileChanges and the current user to dispatcher.
        val repository = CurrentUserModule_ProvidesCurrentUserRepositoryFactory.providesCurrentUserRepository(
            CurrentUserModule(), stored, profileChanges, base.deferredFactory, SemaphoreProvider(), dispatcher
        )

        userPreferences.setCurrentAccount("11")
        repository.save(User().apply { userId = "11"; name = "Anna" })
        assertEquals("Anna", repository.get().get().name)
        // The save reaches the preferences-backed repository as well, not only the wrapper.
        assertEquals("Anna", stored.get().get().name)
        // One save gives one own-profile change.
        assertEquals(1, profileChanged)

        repository.reset()
        assertFalse(repository.get().isPresent)
        // The dispatcher was told the saved user and then an empty value, which the subscriber
        // records as null.
        assertEquals(listOf("11", null), users)
    }
}
