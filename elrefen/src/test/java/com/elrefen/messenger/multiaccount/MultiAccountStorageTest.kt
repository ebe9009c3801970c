/*
 * Builds the multi-account storage from its generated factory over a global preferences file, next
 * to per-account preferences that follow setCurrentAccount. It checks account listing,
 * replacement, removal and per-account values. The account list and current ID live in the global
 * storage, while the plan value lives in each account's own preferences, so every switch here
 * moves both.
 */
package com.elrefen.messenger.multiaccount

import com.elrefen.base.Base
import com.elrefen.base.awaitUntil
import com.elrefen.common.datasource.ioc.AccountDependantSharedPreferences
import com.elrefen.common.datasource.ioc.EncryptedSharedPreferencesProvider
import com.elrefen.common.datasource.ioc.IsSharedPreferencesEncryptionEnabled
import com.elrefen.common.datasource.ioc.PreferencesMigrator
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider
import com.elrefen.common.datasource.ioc.UserEncryptedPreferencesProvider
import com.elrefen.common.datasource.ioc.UserPlainPreferencesProvider
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage_Factory
import com.elrefen.storage.Constant
import com.elrefen.storage.StoragesLockStatus
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context
import javax.inject.Provider

/**
 * The multi-account storage as the app's factory builds it: a second account is added, the current
 * account switches between the two and each account's own preferences follow it.
 */
@RunWith(RobolectricTestRunner::class)
class MultiAccountStorageTest {

    /**
     * A single preference key; keyName returns the constant's name, so the value is stored under
     * PLAN.
     */
    private enum class Keys : Constant {
        PLAN;

        override val keyName: String get() = name
    }

    private val base = Base()
    private val moshi = MoshiJson(Moshi.Builder().build())
    private val global = SharedPreferencesKeyValueStorage(
        base.deferredFactory, moshi, base.app.getSharedPreferences("global", Context.MODE_PRIVATE), base.dispatcher
    )
    /**
     * The storage gets the global storage, the deferred factory and the dispatcher through
     * providers.
     */
    private val storage = SharedPreferencesMultiAccountStorage_Factory.create(
        Provider { global }, Provider { base.deferredFactory }, Provider { base.dispatcher }
    ).get()
    private val userPreferences = AccountDependantSharedPreferences(
        StoragesLockStatus(), SharedPreferencesForUserProvider(
            UserPlainPreferencesProvider(base.app), UserEncryptedPreferencesProvider(base.app),
            EncryptedSharedPreferencesProvider(PreferencesMigrator(), IsSharedPreferencesEncryptionEnabled())
        )
    )
    private val userValues = SharedPreferencesKeyValueStorage(base.deferredFactory, moshi, userPreferences, base.dispatcher)

    /**
     * Test account whose phone is +4917 followed by the ID, so 11 gives +491711. The name is also
     * the userName the test reads back.
     */
    private fun account(id: String, name: String, mode: LoginMode = LoginMode.DEFAULT) =
        UserAccount(id, null, "+4917$id", name, true, false, name, "Prepaid", mode)

    /**
     * Nothing in this test links the storage's current ID to userPreferences, so each switch sets
     * both.
     */
    private fun switchTo(id: String) {
        storage.setCurrentAccountIdSync(id)
        userPreferences.setCurrentAccount(id)
    }

    @Test
    fun aSecondAccountIsAddedAndEachAccountShowsItsOwnData() {
        storage.saveUserAccountSync(account("11", "Anna"))
        switchTo("11")
        userValues.putString(Keys.PLAN, "S")
        storage.saveUserAccountSync(account("22", "Bert", LoginMode.ESCALATION))
        switchTo("22")
        userValues.putString(Keys.PLAN, "L")

        var listed: List<UserAccount> = emptyList()
        // getUserAccounts answers asynchronously through done, so the list is awaited before it is
        // checked.
        storage.getUserAccounts().done { listed = it }
        awaitUntil { listed.isNotEmpty() }
        // Accounts come back in the order they were first saved.
        assertEquals(listOf("11", "22"), listed.map { it.id })
        assertEquals(listOf("Anna", "Bert"), listed.map { it.userName })
        assertEquals(LoginMode.ESCALATION, listed[1].loginMode)

        switchTo("11")
        assertEquals("11", storage.getCurrentAccountIdSync().get())
        // Switching back shows account 11's plan again, not the last value written.
        assertEquals("S", userValues.getString(Keys.PLAN))
        switchTo("22")
        assertEquals("L", userValues.getString(Keys.PLAN))
    }

    @Test
    fun savingAnAccountAgainUpdatesItAndRemovingItKeepsTheOther() {
        storage.saveUserAccountSync(account("11", "Anna"))
        storage.saveUserAccountSync(account("22", "Bert"))
        // Saving ID 11 again replaces its entry and keeps its place ahead of 22.
        storage.saveUserAccountSync(account("11", "Anna Maria"))
        assertEquals(listOf("Anna Maria", "Bert"), storage.getUserAccountsSync().map { it.userName })

        storage.removeUserAccountSync("11")
        assertEquals(listOf("22"), storage.getUserAccountsSync().map { it.id })
        storage.removeUserAccountSync("22")
        assertEquals(emptyList<UserAccount>(), storage.getUserAccountsSync())
        storage.setCurrentAccountIdSync("")
        // Once both accounts are removed and the ID is set to an empty string, no current account
        // is reported.
        assertFalse(storage.getCurrentAccountIdSync().isPresent)
    }
}
