package com.elrefen.features

import android.content.Intent
import com.elrefen.base.awaitUntil
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.explore.ExploreTypeAdapterRegister_Factory
import com.elrefen.explore.detail.network.ExploreDetailApiClient
import com.elrefen.explore.detail.repository.DetailData
import com.elrefen.explore.detail.repository.DetailDataError
import com.elrefen.explore.detail.repository.DetailRepository
import com.elrefen.explore.detail.repository.LoyaltyTypeData
import com.elrefen.explore.detail.storage.ExploreDetailCache_Factory
import com.elrefen.explore.content.ui.viewmodel.factory.cards.ExpirationIndicatorFactory
import com.elrefen.explore.content.ui.viewmodel.factory.cards.RelativeExpirationDateFormatter
import com.elrefen.explore.content.usecase.OpenUrl
import com.elrefen.explore.content.usecase.action.OpenExploreUrlActionFactory
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.explore.detail.ui.viewmodel.DetailViewModelFactory
import com.elrefen.explore.detail.ui.viewmodel.LoyaltyDetailTrackingFactory
import com.elrefen.explore.detail.ui.viewmodel.LoyaltyDetailViewModelFactory
import com.elrefen.explore.detail.usecase.GetExploreDetail
import com.elrefen.explore.detail.usecase.action.OpenPdfActionFactory
import com.elrefen.explore.tracking.ExploreAnalyticsTracker
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.lordalin.platform.commons.util.UriParser
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.elrefen.ExploreEndpoints

@RunWith(RobolectricTestRunner::class)
class ExploreDetailTest {
    private fun loyalty(id: String, type: String, subscribers: List<String>) = JSONObject()
        .put("type", "loyalty").put("title", "Club $id")
        .put("content", JSONObject().put("type", type).put("id", id).put("category", "Travel").put("name", "Trip $id")
            .put("title", "A weekend in Rome").put("preTitle", "Members only").put("description", "Two nights for two")
            .put("text", "Book until the end of the month.").put("tag", "New")
            .put("image", JSONObject().put("url", "https://cdn.elrefen.example/rome.jpg").put("alt", "Rome"))
            .put("action", JSONObject().put("url", "https://elrefen.example/loyalty/$id/join"))
            .put("validityPeriod", JSONObject().put("from", 1_700_000_000L).put("to", 4_000_000_000L).put("showIndicator", true))
            .put("links", JSONArray().put(JSONObject().put("text", "Conditions").put("action", JSONObject().put("url", "https://elrefen.example/terms"))))
            .put("highlightedInfo", JSONArray().put(JSONObject().put("title", "Nights").put("value", "2")))
            .put("subscribers", JSONArray(subscribers)))

    private val data = JSONObject().put("explore", JSONObject().put("details", JSONArray()
        .put(loyalty("7", "voucher", listOf("anna")))
        .put(loyalty("8", "experience", listOf("ben")))
        .put(loyalty("9", "lottery", emptyList()))))
    /** The app's JSON, with the explore adapters registered as the app's Moshi module registers them. */
    private val api = SignedInApi(data, adapters = { ExploreTypeAdapterRegister_Factory.newInstance().register(it) })
    /** The detail use case, built as the app's graph builds it. */
    private val getDetail = GetExploreDetail(DetailRepository(ExploreDetailApiClient(api.client), ExploreDetailCache_Factory.newInstance()))

    init {
        ExploreEndpoints(data).register(api.backend)
    }

    @After
    fun close() = api.close()

    /** The detail as the screen gets it, with the main thread kept running meanwhile. */
    private fun detail(type: String, id: String): Result<DetailData> {
        var result: Result<DetailData>? = null
        getDetail(type, id).subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        awaitUntil { result != null }
        return result!!
    }

    @Test
    fun theUsersLoyaltyItemComesFromTheBackendAndStaysCached() {
        val voucher = detail("loyalty", "7").getOrThrow() as DetailData.LoyaltyDetailData
        assertEquals("Club 7", voucher.title)
        with(voucher.content) {
            assertEquals(LoyaltyTypeData.VOUCHER, type)
            assertTrue(subscribed)
            assertEquals("A weekend in Rome", title)
            assertEquals("https://elrefen.example/loyalty/7/join", action.url)
            assertEquals(listOf("Conditions"), links.map { it.text })
            assertEquals("2", highlightedInfo.single().value)
            assertEquals(4_000_000_000L, validityPeriod!!.toSeconds)
        }
        val experience = detail("loyalty", "8").getOrThrow() as DetailData.LoyaltyDetailData
        assertEquals(LoyaltyTypeData.EXPERIENCE, experience.content.type)
        assertFalse(experience.content.subscribed)

        data.getJSONObject("explore").put("details", JSONArray())
        assertSame(voucher, detail("loyalty", "7").getOrThrow())
    }

    @Test
    fun contentOfAnUnknownTypeIsFinalAndAFailedRequestMayBeRetried() {
        assertSame(DetailDataError.GenericException, detail("loyalty", "9").exceptionOrNull())
        assertSame(DetailDataError.NoNetworkException, detail("loyalty", "10").exceptionOrNull())
    }

    @Test
    fun theDetailShowsTheItemAndItsButtonsOpenTheirTargets() {
        val app = RuntimeEnvironment.getApplication()
        val time = TimeProvider()
        val resources = ResourceProvider(app)
        val events = AnalyticsEventsRecorder()
        /* The screen's model factory, built as the app's graph builds it. */
        val models = DetailViewModelFactory(LoyaltyDetailViewModelFactory(
            GlideImageLoader(app, GlideMapper()), OpenExploreUrlActionFactory(OpenUrl(app)), OpenPdfActionFactory(OpenPdf(app), UriParser()),
            time, resources, ExpirationIndicatorFactory(RelativeExpirationDateFormatter(app, time), resources),
            LoyaltyDetailTrackingFactory(), ExploreAnalyticsTracker(FakeAnalyticsTracker(events))))

        val experience = models.build(detail("loyalty", "8").getOrThrow())
        assertEquals("loyalty-promo/detail/experience/travel/8/trip_8", experience.screenName)
        val header = experience.sections.first() as DetailSection.LoyaltyHeader
        assertEquals("A weekend in Rome", header.title)
        assertTrue(header.expirationIndicator!!.startsWith("Until "))
        assertFalse(header.isPreTitleVisible)
        assertEquals(listOf("Nights" to "2"), experience.sections.filterIsInstance<DetailSection.HighlightedInfo>().single().items.map { it.title to it.value })
        assertEquals("Take part", experience.button!!.text)

        experience.sections.filterIsInstance<DetailSection.LinkButton>().single { it.text == "Conditions" }.clickAction.execute()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://elrefen.example/terms", opened.dataString)
        experience.button!!.clickAction.execute()
        assertEquals("https://elrefen.example/loyalty/8/join", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(2, events.events.size)

        val voucher = models.build(detail("loyalty", "7").getOrThrow())
        assertNull(voucher.button)
        assertEquals("You are taking part", voucher.sections.filterIsInstance<DetailSection.SubscriptionStatus>().single().text)
    }
}
