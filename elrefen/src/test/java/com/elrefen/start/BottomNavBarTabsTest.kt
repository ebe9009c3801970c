/*
 * Tests BottomNavBarRepository alone. Its API client runs over a signed-in API whose backend
 * returns `tabs`, and its storage is the user's key-value storage. `refreshTabs()` fetches the
 * tabs, maps them into data types, stores them and returns them. `getTabs()` reads the stored list
 * back and gives null before any refresh. Unlike the business logic in BottomNavBarRulesTest, the
 * repository keeps all five tabs, including the one whose native id it cannot read.
 */
package com.elrefen.start

import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository
import com.elrefen.messenger.bottomnavbar.data.FunctionalityData
import com.elrefen.messenger.bottomnavbar.data.ManageError
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarApiClient
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarDTO.BottomNavBarIconDTO
import com.elrefen.messenger.bottomnavbar.data.api.FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO
import com.elrefen.messenger.bottomnavbar.data.api.GetTabsRequestTypeAdapterRegister
import com.elrefen.messenger.bottomnavbar.data.storage.BottomNavBarStorage
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tabs the backend gives the signed-in user, fetched, stored and read back as the app's bar does. */
@RunWith(RobolectricTestRunner::class)
class BottomNavBarTabsTest {

    /**
     * The getTabs type adapters are registered so the client can send the call and read its
     * answer.
     */
    private val api = SignedInApi(JSONObject(), adapters = { GetTabsRequestTypeAdapterRegister().register(it) })
    /**
     * Storage lives in the "user" storage, so stored tabs survive between `refreshTabs()` calls
     * within one test.
     */
    private val repository = BottomNavBarRepository(BottomNavBarApiClient(api.client), BottomNavBarStorage(api.storage("user")))
    /**
     * Read by the backend handler on each call, possibly off the test thread. Reassigning it
     * changes only what the next call gets.
     */
    @Volatile private var tabs = JSONArray()

    /**
     * Like the rules test's helper, but with a chosen bottom icon, plus a top bar with an INVERSE
     * colour variant and one right action whose url is "/profile".
     */
    private fun tab(id: String, functionality: JSONObject, icon: String, landing: Boolean = false) = JSONObject()
        .put("id", id).put("isLanding", landing).put("screenName", "$id-screen")
        .put("functionality", functionality)
        .put("deeplinks", JSONArray().put(JSONObject().put("regex", "/$id/?")))
        .put("topNavBar", JSONObject().put("title", id.uppercase()).put("colorVariant", "INVERSE")
            .put("rightActions", JSONArray().put(JSONObject().put("name", "profile").put("icon", "AVATAR").put("url", "/profile"))))
        .put("bottomNavBar", JSONObject().put("title", JSONObject().put("text", id.uppercase()).put("showText", true)).put("icon", icon))

    private fun native(id: String) = JSONObject().put("*type", "AppTabsAgent.1.NativeFunctionality").put("id", id)

    init {
        // The handler reads `tabs` at call time, so each test sets the list before it refreshes.
        api.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", tabs) }
    }

    /**
     * Closes the API after each test.
     */
    @After
    fun tearDown() = api.close()

    @Test
    fun eachKindOfTabTheBackendGivesIsStoredAndReadBack() {
        // Nothing is stored until the first successful refresh.
        assertNull(repository.getTabs())
        tabs = JSONArray()
            .put(tab("home", JSONObject().put("*type", "AppTabsAgent.1.WebFunctionality").put("url", "https://web.example/home"), "ICON_HOME"))
            .put(tab("account", JSONObject().put("*type", "AppTabsAgent.1.WebSectionsFunctionality")
                .put("sections", JSONArray().put(JSONObject().put("name", "Tariff").put("url", "https://web.example/tariff"))
                    .put(JSONObject().put("name", "Bills").put("url", "https://web.example/bills").put("statLabel", "bills"))),
                "GRAPH_ICON", landing = true))
            .put(tab("help", native("SUPPORT"), "ICON_QUESTION"))
            .put(tab("assistant", native("AURA"), "A_NEW_ICON"))
            .put(tab("later", native("SHOP"), "ICON_TAG"))

        // Right carries the fetched list, which must equal what the repository stored.
        val fetched = (runBlocking { repository.refreshTabs() } as Either.Right).value
        assertEquals(fetched, repository.getTabs())
        // The repository keeps all five tabs in backend order and filters none out.
        assertEquals(listOf("home", "account", "help", "assistant", "later"), fetched.map { it.id })
        // Exactly one tab is landing; `single` would throw on none or several.
        assertEquals("account", fetched.single { it.isLanding }.id)

        val home = fetched[0].functionality as FunctionalityData.WebFunctionalityData
        assertEquals("https://web.example/home", home.url)
        // No openStayModesOnNewWindow was sent, so it reads as false.
        assertEquals(false, home.openStayModesOnNewWindow)
        val account = fetched[1].functionality as FunctionalityData.WebSectionsFunctionalityData
        // A section without statLabel maps to null; one with it keeps its value.
        assertEquals(listOf("Tariff" to null, "Bills" to "bills"), account.sections.map { it.name to it.statLabel })
        // SUPPORT and AURA map to their ids. SHOP has no matching id and maps to UNKNOWN instead
        // of failing the whole list.
        assertEquals(
            listOf(NativeFunctionalityIdDTO.SUPPORT, NativeFunctionalityIdDTO.AURA, NativeFunctionalityIdDTO.UNKNOWN),
            fetched.subList(2, 5).map { (it.functionality as FunctionalityData.NativeFunctionalityData).id }
        )

        // The bar text comes from the nested title's "text" field.
        assertEquals("HELP", fetched[2].bottomNavBar.text)
        // An icon name the app does not know ("A_NEW_ICON") maps to UNKNOWN.
        assertEquals(BottomNavBarIconDTO.UNKNOWN, fetched[3].bottomNavBar.icon)
        assertEquals(listOf("/profile"), fetched[0].topNavBar.rightActions.map { it.url })
        // The regex from the helper, "/$id/?", is kept as sent.
        assertEquals(listOf("/help/?"), fetched[2].deepLinks.map { it.regex })
    }

    @Test
    fun anEmptyListOrAFailedCallKeepsTheStoredTabs() {
        // Stores one tab, so the later failures have something to keep.
        tabs = JSONArray().put(tab("home", JSONObject().put("*type", "AppTabsAgent.1.WebFunctionality").put("url", "https://web.example/home"), "ICON_HOME"))
        runBlocking { repository.refreshTabs() }

        tabs = JSONArray()
        // An empty list is reported as EmptyTabs.
        assertEquals(ManageError.EmptyTabs, (runBlocking { repository.refreshTabs() } as Either.Left).value)
        // Replaces the handler with one that throws a 500 RPC error.
        api.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> throw stubs.elrefen.Backend.RpcError("internal_error", 500, "down") }
        // A backend error is reported as Generic, not EmptyTabs.
        assertEquals(ManageError.Generic, (runBlocking { repository.refreshTabs() } as Either.Left).value)
        // Neither failure overwrote the stored single tab.
        assertEquals(listOf("home"), repository.getTabs()!!.map { it.id })
    }
}
