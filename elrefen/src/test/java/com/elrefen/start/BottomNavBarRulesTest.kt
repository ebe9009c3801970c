/*
 * Drives the bottom bar's business logic, built from real parts, over a signed-in API whose
 * backend answers each getTabs call with whatever the `tabs` field holds at that moment. The
 * shared `bl` gets the repository, the top-mode home-URL collectors, the deprecated-tab source,
 * the tweaks and the colour variant. `refresh()` pushes a backend fetch through it, and `state()`
 * reads its current selection. The tests check which fetched tabs the bar keeps, which tab is
 * selected and why, what a tab id finds, and that a failed refresh leaves the earlier tabs in
 * place. The init block only sets the backend's answer, so every test that reads the bar must call
 * `refresh()` first.
 */
package com.elrefen.start

import com.elrefen.CurrentLocale
import com.elrefen.assistant.config.AssistantConfigKeyValueStorage
import com.elrefen.assistant.config.AssistantConfigRepository
import com.elrefen.assistant.config.AssistantFlags
import com.elrefen.assistant.config.GetAssistantConfig
import com.elrefen.assistant.domain.usecase.IsAssistantEnabled
import com.elrefen.assistant.domain.usecase.ShouldShowAssistantTab
import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.core.navigation.domain.SectionStateChangedReason
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository
import com.elrefen.messenger.bottomnavbar.data.ManageError
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarApiClient
import com.elrefen.messenger.bottomnavbar.data.api.GetTabsRequestTypeAdapterRegister
import com.elrefen.messenger.bottomnavbar.data.storage.BottomNavBarStorage
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBarBL_Factory
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarTabs
import com.elrefen.messenger.bottomnavbar.domain.GetTab
import com.elrefen.messenger.bottomnavbar.domain.GetTabUrl
import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs
import com.elrefen.messenger.bottomnavbar.domain.InvalidateBottomNavBarSelectedTab
import com.elrefen.messenger.bottomnavbar.domain.IsAssistantTab
import com.elrefen.messenger.bottomnavbar.domain.IsTab
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs
import com.elrefen.messenger.bottomnavbar.domain.SectionChangedEvent
import com.elrefen.messenger.bottomnavbar.domain.SetCurrentSection
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.bottomnavbar.domain.deprecated.GetDeprecatedTabs
import com.elrefen.messenger.config.domain.DashboardSection
import com.elrefen.messenger.config.domain.MVNOSessionConfig
import com.elrefen.messenger.config.ioc.AddTopModeHomeUrls
import com.elrefen.messenger.config.ioc.ClearTopModeHomeUrls
import com.elrefen.messenger.config.ioc.TopModeHomeUrlsBL
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository
import com.elrefen.messenger.config.storage.InMemoryMVNOSessionConfigStorage
import com.elrefen.messenger.config.storage.SharedPreferencesMVNOSessionConfigStorage
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.messenger.config.usecase.UpdateHomeUrlsTopMode
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar's rules: which tabs it keeps, which one is selected, and what a tab id finds. */
@RunWith(RobolectricTestRunner::class)
class BottomNavBarRulesTest {

    /**
     * Registers the getTabs request's type adapters on the API, which the repository's client call
     * needs to send the request and read the answer.
     */
    private val api = SignedInApi(JSONObject(), adapters = { GetTabsRequestTypeAdapterRegister().register(it) })
    @Volatile private var tabs = JSONArray()
    /**
     * One user storage backs the stored tabs, the assistant config, the deprecated-tab source and
     * the session config, so every part sees the same persisted state.
     */
    private val user = api.storage("user")
    /**
     * `refreshTabs()` persists fetched tabs through this repository, and `getTabs()` reads them
     * back. BottomNavBarTabsTest checks that layer on its own.
     */
    private val repository = BottomNavBarRepository(BottomNavBarApiClient(api.client), BottomNavBarStorage(user))
    /**
     * Shared by the Add and Clear wrappers handed to `bl`. Tests read `get()` to see which web
     * URLs the last refresh collected.
     */
    private val homeUrls = TopModeHomeUrlsBL()
    /**
     * The same variant instance goes to both `bl` and `refresh()`; its lambda always answers
     * false.
     */
    private val colorVariant = GetDefaultColorVariant { false }
    /**
     * Assistant config over the shared user storage. It feeds both the tab-visibility check and
     * the enabled check below.
     */
    private val assistantConfig = GetAssistantConfig(AssistantConfigRepository(AssistantConfigKeyValueStorage(user, CurrentLocale())))
    /**
     * A preferences-backed session config, used by the deprecated-tab source, by
     * UpdateHomeUrlsTopMode's repository and, directly, by the session-config test.
     */
    private val mvnoConfig = SharedPreferencesMVNOSessionConfigStorage(api.base.deferredFactory, api.base.dispatcher, user, api.json)
    /**
     * The lambda that UpdateHomeUrlsTopMode takes first throws, so any path that reaches it fails
     * the test instead of passing quietly.
     */
    private val bl = BottomNavBarBL_Factory.newInstance(
        repository, AddTopModeHomeUrls(homeUrls), ClearTopModeHomeUrls(homeUrls),
        GetDeprecatedTabs(user, ResourceProvider(api.base.app),
            ShouldShowAssistantTab(assistantConfig, IsAssistantEnabled(AssistantFlags(), assistantConfig, api.tweaks())), mvnoConfig),
        api.tweaks(), colorVariant,
        // Only the bar's start (init) updates the web modes; these tests refresh the bar.
        UpdateHomeUrlsTopMode({ error("the bar is not started here") }, MVNOSessionConfigRepository(
            InMemoryMVNOSessionConfigStorage(api.base.deferredFactory), mvnoConfig,
            JobDeferredManager(api.base.executors, api.base.deferredFactory, api.base.dispatcher), GetDeveloperOverriddenWebappUrl(api.tweaks())))
    )
    /**
     * Looks tabs up in `bl`'s current list, so what it finds follows the last successful refresh,
     * not the backend's latest answer.
     */
    private val getTab = GetTab(bl)

    /**
     * One backend tab as JSON. For example, `tab("help", …)` gets screenName "help-screen",
     * deeplink regex "/help/?" and "HELP" in both bar titles. Only `landing` varies the isLanding
     * flag.
     */
    private fun tab(id: String, functionality: JSONObject, landing: Boolean = false) = JSONObject()
        .put("id", id).put("isLanding", landing).put("screenName", "$id-screen")
        .put("functionality", functionality)
        .put("deeplinks", JSONArray().put(JSONObject().put("regex", "/$id/?")))
        .put("topNavBar", JSONObject().put("title", id.uppercase()))
        .put("bottomNavBar", JSONObject().put("title", JSONObject().put("text", id.uppercase()).put("showText", true)).put("icon", "ICON_HOME"))

    /**
     * A native functionality with the given id.
     */
    private fun native(id: String) = JSONObject().put("*type", "AppTabsAgent.1.NativeFunctionality").put("id", id)

    /**
     * The handler reads `tabs` on each call, not once here. The default list holds one web tab,
     * one web-sections tab with two sections (the landing tab) and three native tabs.
     */
    init {
        api.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", tabs) }
        tabs = JSONArray()
            .put(tab("home", JSONObject().put("*type", "AppTabsAgent.1.WebFunctionality").put("url", "https://web.example/home")))
            .put(tab("account", JSONObject().put("*type", "AppTabsAgent.1.WebSectionsFunctionality")
                .put("sections", JSONArray().put(JSONObject().put("name", "Tariff").put("url", "https://web.example/tariff"))
                    .put(JSONObject().put("name", "Bills").put("url", "https://web.example/bills"))), landing = true))
            .put(tab("help", native("SUPPORT")))
            .put(tab("assistant", native("AURA")))
            .put(tab("later", native("SHOP")))
    }

    /**
     * Closes the API after each test, so each test starts with a fresh backend and storage.
     */
    @After
    fun tearDown() = api.close()

    /**
     * Runs the refresh use case to completion and returns its Either: Right with the kept tabs,
     * Left with a ManageError.
     */
    private fun refresh() = runBlocking { RefreshBottomNavBarTabs(repository, bl, colorVariant)() }
    /**
     * Takes only the flow's first emission, which is the bar's current selection and the reason it
     * changed.
     */
    private fun state(): SectionNavigationState = runBlocking { GetNavBarTabs(bl)().first() }

    @Test
    fun theBarKeepsTheTabsItKnowsAndSelectsTheLandingTabUntilASectionIsChosen() {
        // The backend sends five tabs and four stay. "later" is dropped: its SHOP id is read as
        // UNKNOWN, as BottomNavBarTabsTest shows.
        assertEquals(listOf("home", "account", "help", "assistant"), (refresh() as Either.Right).value.map { it.id.value })
        assertEquals(listOf("home", "account", "help", "assistant"), GetNavBarSyncTabs(bl)().map { it.id.value })
        // Collected in tab order: the web tab's URL, then both section URLs of the web-sections
        // tab.
        assertEquals(listOf("https://web.example/home", "https://web.example/tariff", "https://web.example/bills"), homeUrls.get().toList())

        // With no section chosen yet, the landing tab "account" is current.
        assertEquals(TabId("account"), state().currentSection)
        // The reason stays OTHER until a user action sets one.
        assertEquals(SectionStateChangedReason.OTHER, state().reason)
        // A tab click makes "help" current and records CLICK_ON_TAB_OR_BACK as the reason.
        SetCurrentSection(bl)(SectionChangedEvent(TabId("help"), SectionStateChangedReason.CLICK_ON_TAB_OR_BACK))
        assertEquals(TabId("help"), state().currentSection)
        assertEquals(SectionStateChangedReason.CLICK_ON_TAB_OR_BACK, state().reason)
        // Invalidating drops the chosen section, so the landing tab becomes current again.
        InvalidateBottomNavBarSelectedTab(bl)()
        assertEquals(TabId("account"), state().currentSection)

        // With no landing tab the first one is selected.
        tabs = JSONArray().put(tab("help", native("SUPPORT"))).put(tab("assistant", native("AURA")))
        // The new list has no landing tab and no web tabs. The first tab, "help", is selected, and
        // the collected home URLs are cleared.
        refresh()
        assertEquals(TabId("help"), state().currentSection)
        assertTrue(homeUrls.get().isEmpty())
    }

    @Test
    fun aTabIdFindsItsTabOnlyWhenTheBarHasIt() {
        // Fills `bl` before any lookup; without it, every id would find nothing.
        refresh()
        assertTrue(getTab(TabId("help")) is Tab.SupportTab)
        // The backend did send "later", but the bar dropped it, so the lookup finds nothing.
        assertNull(getTab(TabId("later")))
        // IsTab takes a plain string and checks the bar's tabs, so it agrees with `getTab`.
        assertFalse(IsTab(bl)("later"))
        assertTrue(IsTab(bl)("assistant"))
        assertTrue(IsAssistantTab(getTab)(TabId("assistant")))
        assertFalse(IsAssistantTab(getTab)(TabId("help")))
        // Both the web tab and the web-sections tab count as web tabs.
        assertTrue(IsWebOrWebSectionTab(getTab)(TabId("home")))
        assertTrue(IsWebOrWebSectionTab(getTab)(TabId("account")))
        // A tab the bar lacks is never a web tab.
        assertFalse(IsWebOrWebSectionTab(getTab)(TabId("later")))

        // Builds the URL lookup from `getTab` and the bar's web tabs.
        val url = GetTabUrl(getTab, GetWebTabs(GetNavBarSyncTabs(bl)))
        assertEquals("https://web.example/home", url(TabId("home")))
        // For a web-sections tab, the lookup gives the first section's URL ("tariff"), not the
        // second.
        assertEquals("https://web.example/tariff", url(TabId("account")))
        // Native tabs have no URL, and neither do tabs missing from the bar.
        assertNull(url(TabId("help")))
        assertNull(url(TabId("later")))
    }

    @Test
    fun theSessionConfigKeepsTheDashboardSectionsItSaves() {
        // One section with both optional fields null and one with both set, so the round trip
        // covers each case.
        val sections = listOf(DashboardSection("Tariff", "https://web.example/tariff", null, null),
            DashboardSection("Bills", "https://web.example/bills", "Due", "https://web.example/renew"))
        // Writes synchronously through the preferences storage. `retrieveSync()` must return an
        // equal list.
        mvnoConfig.saveSync(MVNOSessionConfig(dashboardSections = sections))
        assertEquals(sections, mvnoConfig.retrieveSync().dashboardSections)
    }

    @Test
    fun aFailedRefreshKeepsTheTabsShown() {
        // A good refresh comes first, so there are tabs to keep.
        refresh()
        tabs = JSONArray()
        // An empty tab list is a failure (EmptyTabs), not a bar with no tabs.
        assertEquals(ManageError.EmptyTabs, (refresh() as Either.Left).value)
        // The four tabs from the first refresh are still shown.
        assertEquals(listOf("home", "account", "help", "assistant"), GetNavBarSyncTabs(bl)().map { it.id.value })
    }
}
