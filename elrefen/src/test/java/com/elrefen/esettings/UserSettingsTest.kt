/*
 * Loads the profile settings tree through the user settings repository over a stubbed backend and
 * checks how a group's rows come out. Sections are flattened with positions, and the developer row
 * depends on a flag. It also covers highlighting and visits, and a tree that loads despite a null
 * activation time, params of the wrong shape or a Turkish default locale. Each repository() call
 * builds a new repository over the same signed-in API storage and backend. Results are read by
 * waiting on the returned promise.
 */
package com.elrefen.esettings

import com.elrefen.base.await
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.usersettings.adapter.DeveloperSettingsFlag
import com.elrefen.usersettings.data.UserSettingsRepository
import com.elrefen.usersettings.data.UserSettingsRepository_Factory
import com.elrefen.usersettings.data.api.UserSettingsApiClient_Factory
import com.elrefen.usersettings.data.api.mapper.SettingsMapper_Factory
import com.elrefen.usersettings.data.storage.UserSettingsStorage_Factory
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError
import com.elrefen.messenger.util.TimeProvider
import org.json.JSONArray
import com.elrefen.usersettings.domain.UserSettingsTypeAdapterRegister
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import stubs.elrefen.SettingsEndpoints

@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {

    /** The app's JSON registers the user settings' adapters (MoshiModule). */
    private val api = SignedInApi(JSONObject(), adapters = { UserSettingsTypeAdapterRegister().register(it) })

    /**
     * Builds one tree node: its setting_key is the id followed by "-key", and children lists the
     * ids of other nodes.
     */
    private fun setting(id: String, type: String, title: String, vararg children: String) = JSONObject()
        .put("id", id).put("setting_key", "$id-key").put("type", type).put("title", title).put("children", JSONArray(children.toList()))

    /** A profile root with a section of two rows, one of them the developer settings, and a highlighted row. */
    private val tree = JSONObject().put("root", "root").put("settings", JSONObject()
        .put("root", setting("root", "group", "Profile", "account", "news"))
        .put("account", setting("account", "section", "Account", "personal", "devs"))
        .put("personal", setting("personal", "native", "Personal data").put("params", JSONObject().put("native_key", "personalData")))
        .put("devs", setting("devs", "native", "Developer").put("params", JSONObject().put("native_key", "developer_settings")))
        .put("news", setting("news", "webview", "News").put("highlighted", true).put("activation_timestamp", 1_000)
            .put("params", JSONObject().put("url", "https://example.org/news")))
        .put("more", setting("more", "group", "More", "help", "odd"))
        .put("help", setting("help", "webview", "Help").put("params", JSONObject().put("url", "https://example.org/help")))
        .put("odd", setting("odd", "native", "Odd").put("params", JSONArray().put("native_key"))))

    /**
     * The tree is served for user "anna"; endpoints.visited collects the setting keys reported as
     * visited.
     */
    private val endpoints = SettingsEndpoints(JSONObject().put("userSettings", JSONObject().put("anna", tree))).register(api.backend)

    /**
     * developer is the value that DeveloperSettingsFlag returns to the repository.
     */
    private fun repository(developer: Boolean): UserSettingsRepository = UserSettingsRepository_Factory.newInstance(
        UserSettingsApiClient_Factory.newInstance(api.client, SettingsMapper_Factory.newInstance()),
        UserSettingsStorage_Factory.newInstance(api.storage("user_settings"), api.base.dispatcher, { 1 }, TimeProvider()),
        DeveloperSettingsFlag { developer }, SettingsMapper_Factory.newInstance(), api.base.deferredFactory,
        ShouldForceGetUserSettingsError(api.tweaks()))

    @After
    fun tearDown() = api.close()

    /** The value the promise settles with. */
    @Suppress("UNCHECKED_CAST")
    private fun <D> Promise<D, *, *>.result(): D {
        var result: Any? = null
        done { result = it }.await()
        com.elrefen.base.awaitUntil { result != null }
        return result as D
    }

    @Test
    fun theRowsOfAGroupComeFromTheBackendWithSectionsFlattenedAndDeveloperSettingsOnlyWhenEnabled() {
        val rows = repository(developer = false).getSettingsListFromSettingKey("root").result()
        // "account" is a section, so its rows "personal" and "devs" appear inline after it. The
        // section row has position null, "personal" is 1 and "news" is 2, and "devs" is left out
        // without the flag.
        assertEquals(listOf("account" to null, "personal" to 1, "news" to 2), rows.map { it.id to it.position })
        // The section's title carries over to the rows inside it.
        assertEquals("Account", rows[1].section)

        val developerRows = repository(developer = true).getSettingsListFromSettingKey("root").result()
        assertEquals(listOf("account", "personal", "devs", "news"), developerRows.map { it.id })
        // Two repositories led to one backend fetch: they share storage, so the second reads the
        // stored tree.
        assertEquals(1, api.backend.calls.count { it == "Settings.3.getUserSettingsConfig" })
    }

    @Test
    fun aHighlightedRowStaysHighlightedUntilVisitedAndTheVisitIsSent() {
        val repository = repository(developer = false)
        // "news" is the highlighted row in the tree.
        assertTrue(repository.haveHighlightedSettings().result())
        // Visiting clears the highlight locally at once; the visit itself is sent asynchronously,
        // hence the wait below.
        repository.visitHighlightedSetting("news", "news-key")
        assertFalse(repository.haveHighlightedSettings().result())
        assertFalse(repository.isHighlightedSetting("news"))
        com.elrefen.base.awaitUntil { endpoints.visited["anna"] == listOf("news-key") }
        assertEquals(listOf("news-key"), endpoints.visited["anna"])
    }

    @Test
    fun aRowWhoseActivationTimeIsNullLoads() {
        // The endpoints were given this same tree object, so changing it here changes what the
        // stub serves to repositories built afterwards.
        tree.getJSONObject("settings").getJSONObject("help").put("activation_timestamp", JSONObject.NULL)

        val rows = repository(developer = false).getSettingsListFromSettingKey("more").result()

        assertEquals(listOf("help", "odd"), rows.map { it.id })
    }

    @Test
    fun aRowWhoseParamsDontMatchTheirFormIsKeptWithoutParamsAndTheTreeStillLoads() {
        val rows = repository(developer = false).getSettingsListFromSettingKey("more").result()
        assertEquals(listOf("help", "odd"), rows.map { it.id })
        // A "webview" row whose params are an object keeps its url.
        assertEquals("https://example.org/help", rows[0].params.urlKey)
        // "odd" gives params as a JSON array instead of an object; the row is still listed, with
        // no native key.
        assertEquals(null, rows[1].params.nativeKey)
    }

    @Test
    fun onAPhoneSetToTurkishTheRowsKeepTheirTypes() {
        val locale = Locale.getDefault()
        // Under tr-TR, upper-casing "i" gives a dotted capital İ, so type strings containing "i",
        // such as "native" and "webview", would not match their expected forms if they were
        // case-converted with the default locale.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val rows = repository(developer = false).getSettingsListFromSettingKey("root").result()
            assertEquals(listOf("account", "personal", "news"), rows.map { it.id })
        } finally {
            // Restored in finally, so the following tests run under the original locale even if
            // the assertion fails.
            Locale.setDefault(locale)
        }
    }
}
