package com.elrefen.features

import android.net.Uri
import android.os.Looper
import android.view.View
import com.elrefen.base.awaitUntil
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.explore.ExploreTypeAdapterRegister_Factory
import com.elrefen.explore.cardInteractions.data.SaveCardInteraction
import com.elrefen.explore.content.network.ExploreContentApiClient_Factory
import com.elrefen.explore.content.repository.ContentRepository
import com.elrefen.explore.content.repository.ContentRepository_Factory
import com.elrefen.explore.content.storage.ExploreStorage_Factory
import com.elrefen.explore.content.ui.viewmodel.factory.CategoryTitleProvider
import com.elrefen.explore.content.ui.viewmodel.factory.cards.ExpirationIndicatorFactory
import com.elrefen.explore.content.ui.viewmodel.factory.cards.RelativeExpirationDateFormatter
import com.elrefen.explore.content.usecase.ModuleContextBuilder
import com.elrefen.explore.content.usecase.OpenUrl
import com.elrefen.explore.content.usecase.action.OpenExploreUrlActionFactory
import com.elrefen.explore.deeplinking.LoyaltyDeepLinkHandler_Factory
import com.elrefen.explore.detail.navigation.DetailNavigation_Factory
import com.elrefen.explore.detail.navigation.GetOpenDetailIntent
import com.elrefen.explore.detail.network.ExploreDetailApiClient
import com.elrefen.explore.detail.repository.DetailRepository
import com.elrefen.explore.detail.storage.ExploreDetailCache_Factory
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity_MembersInjector
import com.elrefen.explore.detail.ui.view.ExploreDetailContentView
import com.elrefen.explore.detail.ui.viewmodel.DetailViewModelFactory
import com.elrefen.explore.detail.ui.viewmodel.ExploreDetailViewModel
import com.elrefen.explore.detail.ui.viewmodel.LoyaltyDetailTrackingFactory
import com.elrefen.explore.detail.ui.viewmodel.LoyaltyDetailViewModelFactory
import com.elrefen.explore.detail.usecase.GetExploreDetail
import com.elrefen.explore.detail.usecase.GetExploreDetailTracking
import com.elrefen.explore.detail.usecase.action.OpenPdfActionFactory
import com.elrefen.explore.tracking.ExploreAnalyticsTracker
import com.elrefen.explore.tracking.ExploreEcommerceTracker
import com.elrefen.explore.tracking.ExploreTrackingBuilder
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.EcommerceTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import com.lordalin.platform.commons.util.UriParser
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.elrefen.ExploreEndpoints
import telefonica.de.blau.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExploreDetailScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun loyalty(id: String, type: String) = JSONObject()
        .put("type", "loyalty").put("title", "Club $id")
        .put("content", JSONObject().put("type", type).put("id", id).put("category", "Travel").put("name", "Trip $id")
            .put("title", "A weekend in Rome").put("preTitle", "Members only").put("description", "Two nights for two")
            .put("text", "Book until the end of the month.")
            .put("image", JSONObject().put("url", "https://cdn.elrefen.example/rome.jpg").put("alt", "Rome"))
            .put("action", JSONObject().put("url", "https://elrefen.example/loyalty/$id/join"))
            .put("links", JSONArray().put(JSONObject().put("text", "Conditions").put("action", JSONObject().put("url", "https://elrefen.example/terms"))))
            .put("highlightedInfo", JSONArray().put(JSONObject().put("title", "Nights").put("value", "2")))
            .put("subscribers", JSONArray()))

    /** The feed the explore tab shows: a carousel whose second card opens item 8's detail. */
    private val feed = JSONObject()
        .put("categories", JSONArray().put(JSONObject().put("id", "travel").put("name", "Travel")))
        .put("modules", JSONArray().put(JSONObject().put("type", "carousel").put("cardsType", "feature").put("name", "Top Deals")
            .put("title", "For you").put("links", JSONArray())
            .put("cards", JSONArray().put(card("1", JSONObject().put("type", "url").put("url", "https://elrefen.example/1")))
                .put(card("8", JSONObject().put("type", "detail").put("content", JSONObject().put("type", "loyalty").put("id", "8").put("title", "Trip")))))))

    private fun card(id: String, action: JSONObject) = JSONObject().put("id", id).put("name", "Card $id").put("source", "crm")
        .put("image", JSONObject().put("url", "https://cdn.elrefen.example/$id.jpg").put("alt", JSONObject.NULL))
        .put("title", "Title $id").put("secondaryTitle", "More $id").put("body", "Body $id").put("action", action)
        .put("categoryIds", JSONArray().put("travel"))

    private val data = JSONObject().put("explore", JSONObject().put("content", feed)
        .put("details", JSONArray().put(loyalty("8", "experience")).put(loyalty("9", "lottery"))))
    private val api = SignedInApi(data, adapters = { ExploreTypeAdapterRegister_Factory.newInstance().register(it) })
    private val time = TimeProvider()
    private val resources = ResourceProvider(app)
    private val events = AnalyticsEventsRecorder()
    private val tracker = FakeAnalyticsTracker(events)
    private val screens = ScreenLog()
    private val accountStorage = api.storage("explore")

    /** The account's feed, as the app's graph keeps it (one per account). */
    private val content: ContentRepository = ContentRepository_Factory.newInstance(
        ExploreStorage_Factory.newInstance(accountStorage),
        ExploreContentApiClient_Factory.newInstance(api.client, api.base.deferredFactory, time), time)
    private val getDetail = GetExploreDetail(DetailRepository(ExploreDetailApiClient(api.client), ExploreDetailCache_Factory.newInstance()))

    init {
        ExploreEndpoints(data).register(api.backend)
    }

    @After
    fun close() = api.close()

    /** The detail screen's injector, built as the app's graph builds it. */
    private val injector = screen<ExploreDetailActivity>(screens) {
        val models = DetailViewModelFactory(LoyaltyDetailViewModelFactory(
            GlideImageLoader(app, GlideMapper()), OpenExploreUrlActionFactory(OpenUrl(app)), OpenPdfActionFactory(OpenPdf(app), UriParser()),
            time, resources, ExpirationIndicatorFactory(RelativeExpirationDateFormatter(app, time), resources),
            LoyaltyDetailTrackingFactory(), ExploreAnalyticsTracker(tracker)))
        ExploreDetailActivity_MembersInjector.injectDetailView(it, ExploreDetailContentView(ExploreDetailViewModel.Provider(
            models, getDetail, GetExploreDetailTracking(content, ExploreTrackingBuilder(), ModuleContextBuilder()),
            ExploreEcommerceTracker(EcommerceTracker(tracker), time), screens, SaveCardInteraction(accountStorage))))
    }

    /** Opens the detail a link to [path] leads to, through the app's loyalty link handler. */
    private fun openLink(path: String): ExploreDetailActivity {
        val handler = LoyaltyDeepLinkHandler_Factory.newInstance(resources,
            DetailNavigation_Factory.newInstance(app, GetOpenDetailIntent(app), CategoryTitleProvider(resources)))
        assertTrue(handler.interceptsPath(path))
        handler.execute(Uri.parse("https://elrefen.example$path"))
        return open(ExploreDetailActivity::class.java, shadowOf(app).nextStartedActivity, injector).get()
    }

    private fun ExploreDetailActivity.shown(): List<String> = texts(window.decorView)

    @Test
    fun theFeedsCardOpensItsDetailWhichShowsTheBackendsItemAndIsTracked() {
        content.refresh(listOf("explore"))
        awaitUntil { content.getContent() != null }

        val screen = openLink("/explore/loyalty/8")
        settleUntil { "A weekend in Rome" in screen.shown() }
        assertEquals("Club 8", screen.title)
        val shown = screen.shown()
        assertTrue(shown.containsAll(listOf("Two nights for two", "Nights", "2", "Conditions", "Take part")))
        // The user went to the item without taking part yet: the card counts as visited.
        assertTrue(accountStorage.getString(OKL.StorageConstants.CARD_INTERACTIONS)!!.contains("\"8\":\"visited\""))
        // The detail is tracked as the feed's card, with its place in the feed.
        val item = events.events.single { it.first == "view_item" }.second["items"] as Map<*, *>
        assertEquals(listOf("8", "Card 8", 2L), listOf(item["item_id"], item["item_name"], item["index"]))
        assertEquals("ExploreDetail", screens.names.first())
    }

    @Test
    fun aFailedLoadOffersRetryAndAnItemOfUnknownKindShowsTheFinalError() {
        val screen = openLink("/explore/loyalty/10")
        val retry = screen.requireViewById<LoadErrorFeedbackView>(R.id.explore_detail_retry_error)
        settleUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.explore_detail_final_error).visibility)
        data.getJSONObject("explore").getJSONArray("details").put(loyalty("10", "voucher"))
        retry.button.performClick()
        settleUntil { "A weekend in Rome" in screen.shown() && retry.visibility == View.GONE }

        val unknown = openLink("/explore/loyalty/9")
        settleUntil { unknown.requireViewById<View>(R.id.explore_detail_final_error).visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.requireViewById<View>(R.id.explore_detail_retry_error).visibility)
        assertTrue("A weekend in Rome" !in unknown.shown())
    }

    /** Waits for [condition], letting the screen's fades run meanwhile. */
    private fun settleUntil(condition: () -> Boolean) {
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
        assertTrue(condition())
    }
}
