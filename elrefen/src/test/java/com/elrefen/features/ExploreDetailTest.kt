/*
 * Exercises the explore detail use case without any screen: GetExploreDetail runs over a
 * DetailRepository that joins a network client, built on a signed-in API with the explore JSON
 * adapters, and a detail cache. Every read goes through `detail`, which subscribes and waits until
 * either callback fires, returning the outcome as a Result. The stub backend serves the items
 * listed in `data`. One test empties that list to show that a second read of the same item is
 * served from the cache.
 */
package com.elrefen.features

import com.elrefen.base.awaitUntil
import com.elrefen.econsent.SignedInApi
import com.elrefen.explore.ExploreTypeAdapterRegister_Factory
import com.elrefen.explore.detail.network.ExploreDetailApiClient
import com.elrefen.explore.detail.repository.DetailData
import com.elrefen.explore.detail.repository.DetailDataError
import com.elrefen.explore.detail.repository.DetailRepository
import com.elrefen.explore.detail.repository.LoyaltyTypeData
import com.elrefen.explore.detail.storage.ExploreDetailCache_Factory
import com.elrefen.explore.detail.usecase.GetExploreDetail
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.ExploreEndpoints

@RunWith(RobolectricTestRunner::class)
class ExploreDetailTest {
    /**
     * Every item here carries a tag and a validity period, and the period's `to` comes back
     * unchanged as validityPeriod.toSeconds. subscribed is asserted true for item 7 and false for
     * item 8 although both list one subscriber, so it depends on which name is listed and not on
     * the list being non-empty.
     */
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

    /**
     * Items 7, 8 and 9 have the content types voucher, experience and lottery; only the first two
     * map to a LoyaltyTypeData value.
     */
    private val data = JSONObject().put("explore", JSONObject().put("details", JSONArray()
        .put(loyalty("7", "voucher", listOf("anna")))
        .put(loyalty("8", "experience", listOf("ben")))
        .put(loyalty("9", "lottery", emptyList()))))
    /** The app's JSON, with the explore adapters registered as the app's Moshi module registers them. */
    private val api = SignedInApi(data, adapters = { ExploreTypeAdapterRegister_Factory.newInstance().register(it) })
    /** The detail use case, built as the app's graph builds it. */
    private val getDetail = GetExploreDetail(DetailRepository(ExploreDetailApiClient(api.client), ExploreDetailCache_Factory.newInstance()))

    init {
        // Registered in init, after `api` is built, so the stub answers before any test runs.
        ExploreEndpoints(data).register(api.backend)
    }

    @After
    fun close() = api.close()

    /** The detail as the screen gets it, with the main thread kept running meanwhile. */
    private fun detail(type: String, id: String): Result<DetailData> {
        // Either callback sets `result`; awaitUntil then waits for it, so an error reaches the
        // test as Result.failure instead of being thrown on another thread.
        var result: Result<DetailData>? = null
        getDetail(type, id).subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        awaitUntil { result != null }
        return result!!
    }

    @Test
    fun theUsersLoyaltyItemComesFromTheBackendAndStaysCached() {
        // Item 7 is the voucher whose subscriber list makes it subscribed; the cast fails the test
        // if another DetailData kind comes back.
        val voucher = detail("loyalty", "7").getOrThrow() as DetailData.LoyaltyDetailData
        assertEquals("Club 7", voucher.title)
        with(voucher.content) {
            assertEquals(LoyaltyTypeData.VOUCHER, type)
            assertTrue(subscribed)
            assertEquals("A weekend in Rome", title)
            assertEquals("https://elrefen.example/loyalty/7/join", action.url)
            assertEquals(listOf("Conditions"), links.map { it.text })
            assertEquals("2", highlightedInfo.single().value)
            // The `to` value from the backend, 4_000_000_000, is kept as is.
            assertEquals(4_000_000_000L, validityPeriod!!.toSeconds)
        }
        val experience = detail("loyalty", "8").getOrThrow() as DetailData.LoyaltyDetailData
        assertEquals(LoyaltyTypeData.EXPERIENCE, experience.content.type)
        assertFalse(experience.content.subscribed)

        // After this, a new request could not find item 7, so getting the very same object back
        // shows that the second call is answered from the cache.
        data.getJSONObject("explore").put("details", JSONArray())
        assertSame(voucher, detail("loyalty", "7").getOrThrow())
    }

    @Test
    fun contentOfAnUnknownTypeIsFinalAndAFailedRequestMayBeRetried() {
        // Item 9's type lottery has no LoyaltyTypeData value; the repository reports it as the
        // GenericException object, the error the screen treats as final.
        assertSame(DetailDataError.GenericException, detail("loyalty", "9").exceptionOrNull())
        // Item 10 is not served at all; that failure comes back as NoNetworkException, the error
        // the screen offers to retry.
        assertSame(DetailDataError.NoNetworkException, detail("loyalty", "10").exceptionOrNull())
    }
}
