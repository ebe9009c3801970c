/*
 * Tests the key-value storage that sits on account-dependent shared preferences. Values are kept
 * per current account, writes are dropped while the lock forbids them, and clearing an account
 * removes its data. It also covers tweak values whose every change goes to a dispatcher, and JSON
 * values stored through Moshi, where a corrupt entry is removed on read. Each test sets the
 * current account before using storage, because storage reads and writes whichever account is
 * current.
 */
package com.elrefen.base

import com.elrefen.common.datasource.ioc.AccountDependantSharedPreferences
import com.elrefen.common.datasource.ioc.EncryptedSharedPreferencesProvider
import com.elrefen.common.datasource.ioc.IsSharedPreferencesEncryptionEnabled
import com.elrefen.common.datasource.ioc.PreferencesMigrator
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider
import com.elrefen.common.datasource.ioc.UserEncryptedPreferencesProvider
import com.elrefen.common.datasource.ioc.UserPlainPreferencesProvider
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.MoshiJson
import com.elrefen.storage.Constant
import com.elrefen.storage.SharedPreferenceKey
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    /**
     * Enum keys that use their own constant name as the preference key.
     */
    private enum class Keys : Constant {
        NAME, PROFILE;

        override val keyName: String get() = name
    }

    /**
     * The key name is fixed and the id varies. Values under ids 7 and 8 stay apart, and
     * removeAllValues clears every id under that name.
     */
    private class WidgetKey(override val id: String) : SharedPreferenceKey {
        override val keyName = "widget"
    }

    /**
     * Payload for the JSON round trip; it is read back and compared by data-class equality.
     */
    data class Profile(val name: String, val lines: List<String>)

    private val base = Base()
    private val lock = StoragesLockStatus()
    private val userProvider = SharedPreferencesForUserProvider(
        UserPlainPreferencesProvider(base.app), UserEncryptedPreferencesProvider(base.app),
        EncryptedSharedPreferencesProvider(PreferencesMigrator(), IsSharedPreferencesEncryptionEnabled())
    )
    /**
     * Storage goes through this object, so changing its current account changes which preferences
     * storage sees; the lock decides whether its writes go through.
     */
    private val userPreferences = AccountDependantSharedPreferences(lock, userProvider)
    private val storage = SharedPreferencesKeyValueStorage(
        base.deferredFactory, MoshiJson(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        userPreferences, base.dispatcher
    )

    @Test
    fun eachUserReadsOnlyWhatWasWrittenForThem() {
        userPreferences.setCurrentAccount("anna")
        storage.putString(Keys.NAME, "Anna")
        storage.putString(WidgetKey("7"), "small")
        userPreferences.setCurrentAccount("bert")
        /**
         * The second account starts empty even though the first one wrote the same key.
         */
        assertNull(storage.getString(Keys.NAME))
        storage.putString(Keys.NAME, "Bert")

        userPreferences.setCurrentAccount("anna")
        assertEquals("Anna", storage.getString(Keys.NAME))
        assertEquals("small", storage.getString(WidgetKey("7")))
        assertNull(storage.getString(WidgetKey("8")))
        /**
         * Clears every widget value of the current account whatever its id, here 7, while the NAME
         * value survives.
         */
        storage.removeAllValues(WidgetKey("any"))
        assertNull(storage.getString(WidgetKey("7")))
        assertEquals("Anna", storage.getString(Keys.NAME))
    }

    @Test
    fun logoutLocksWritesClearsTheUserAndLeavesNoAccount() {
        userPreferences.setCurrentAccount("anna")
        storage.putBoolean(Keys.NAME, true)
        // A write made while writing is forbidden is dropped, not held back: once writing is
        // allowed again, PROFILE is still absent.
        lock.isWritingAllowed = false
        storage.putBoolean(Keys.PROFILE, true)
        lock.isWritingAllowed = true
        assertFalse(storage.contains(Keys.PROFILE))

        userProvider.clearUserPreferences("anna")
        // With no current account, reads return the default and the next write does not reach the
        // account's preferences; setting the account again shows nothing stored.
        userPreferences.unsetCurrentAccount()
        assertFalse(storage.getBoolean(Keys.NAME, false))
        storage.putBoolean(Keys.NAME, true)
        userPreferences.setCurrentAccount("anna")
        assertFalse(storage.contains(Keys.NAME))
    }

    @Test
    fun tweaksAreStoredAndEveryChangeIsDispatched() {
        // The test subscribes to this dispatcher to collect every change the repository passes on.
        val dispatcher = OKL.TweakValueUpdateDispatcher()
        val changes = mutableListOf<TweakChange>()
        dispatcher.subscribe { changes.add(it) }
        val preferences = base.app.getSharedPreferences("tweaks", 0)
        val tweaks = TweakRepository(SharedPreferencesBasedTweakStorage(preferences, base.deferredFactory), preferences,
            object : TweakStatusDispatcher {
                override fun notifyChange(tweakChange: TweakChange) = dispatcher.notifyChange(tweakChange)
            })

        // Setting and then resetting a tweak gives two changes in order: first the set value, then
        // null for the reset, after which the stored value is absent.
        tweaks.set(TweakId.API_DOMAIN, "127.0.0.1:8443")
        assertEquals("127.0.0.1:8443", tweaks.getString(TweakId.API_DOMAIN).get())
        tweaks.reset(TweakId.API_DOMAIN)
        assertFalse(tweaks.getString(TweakId.API_DOMAIN).isPresent)
        assertEquals(listOf(TweakChange(TweakId.API_DOMAIN, "127.0.0.1:8443"), TweakChange(TweakId.API_DOMAIN, null)), changes)
    }

    @Test
    fun jsonValuesRoundTripAndACorruptOneIsRemoved() {
        userPreferences.setCurrentAccount("anna")
        val profile = Profile("Anna", listOf("600111222"))
        storage.putJson(Keys.PROFILE, profile, Profile::class.java)
        assertEquals(profile, storage.getJsonOrRemove(Keys.PROFILE, Profile::class.java))

        // A value that is not valid JSON makes getJsonOrRemove return null and also delete the
        // entry.
        storage.putString(Keys.PROFILE, "{not json")
        assertNull(storage.getJsonOrRemove(Keys.PROFILE, Profile::class.java))
        assertFalse(storage.contains(Keys.PROFILE))

        var read: Boolean? = null
        storage.putBoolean(Keys.NAME, true)
        // The promise read completes through the dispatcher, so await is needed before the flag is
        // checked.
        storage.getPromiseBoolean(Keys.NAME, false).done { read = it }.await()
        assertTrue(read!!)
    }
}
