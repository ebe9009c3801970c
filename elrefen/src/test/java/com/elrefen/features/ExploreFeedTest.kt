/*
 * Checks the explore feed repository against a stub backend that has the feed ready only after a
 * set number of requests. Each call to `repository` builds a new repository, as a fresh app start
 * would, over the same explore storage and a content API client, with one TimeProvider shared by
 * the client and the repository. `load` calls refresh and waits on the returned promise, turning
 * done or fail into a Result. The tests cover the client asking again while the feed is not ready,
 * a later start reading the stored feed, and a module of unknown type kept as UnknownModuleData.
 */
package com.elrefen.features

import com.elrefen.base.awaitUntil
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.explore.ExploreTypeAdapterRegister_Factory
import com.elrefen.explore.content.network.ExploreContentApiClient_Factory
import com.elrefen.explore.content.repository.ActionData
import com.elrefen.explore.content.repository.ContentData
import com.elrefen.explore.content.repository.ContentRepository
import com.elrefen.explore.content.repository.ContentRepository_Factory
import com.elrefen.explore.content.repository.ModuleData
import com.elrefen.explore.content.storage.ExploreStorage_Factory
import com.elrefen.messenger.util.TimeProvider
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.ExploreEndpoints

@RunWith(RobolectricTestRunner::class)
class ExploreFeedTest {
    /**
     * Builds a feed card with a JSON null image alt and one category id; `action` decides which
     * ActionData the card maps to.
     */
    private fun card(id: String, action: JSONObject) = JSONObject().put("id", id).put("name", "Card $id").put("source", "crm")
        .put("image", JSONObject().put("url", "https://cdn.elrefen.example/$id.jpg").put("alt", JSONObject.NULL))
        .put("title", "Title $id").put("secondaryTitle", "More $id").put("body", "Body $id").put("action", action)
        .put("categoryIds", JSONArray().put("travel"))
        .put("validityPeriod", JSONObject().put("from", 1_700_000_000L).put("to", 4_000_000_000L).put("showIndicator", true))

    /**
     * A detail action with loyalty content 8 maps to DetailActionData holding the content's type,
     * id and title.
     */
    private val detailAction = JSONObject().put("type", "detail")
        .put("content", JSONObject().put("type", "loyalty").put("id", "8").put("title", "Trip"))

    private val content = JSONObject()
        .put("categories", JSONArray().put(JSONObject().put("id", "travel").put("name", "Travel")))
        .put("modules", JSONArray()
            .put(JSONObject().put("type", "carousel").put("cardsType", "feature").put("name", "Top Deals").put("title", "For you")
                .put("links", JSONArray())
                .put("cards", JSONArray()
                    .put(card("1", JSONObject().put("type", "url").put("url", "https://elrefen.example/1")))
                    .put(card("8", detailAction)))))

    /**
     * With readyAfterRequests at 2 the stub serves the feed only at the second request, so a first
     * load needs one retry; `details` holds item 8, the target of the detail action.
     */
    private val data = JSONObject().put("explore", JSONObject().put("content", content).put("readyAfterRequests", 2)
        .put("details", JSONArray().put(JSONObject().put("type", "loyalty").put("title", "Club 8")
            .put("content", JSONObject().put("type", "experience").put("id", "8").put("category", "Travel").put("name", "Trip 8")
                .put("title", "A weekend in Rome").put("image", JSONObject().put("url", "https://cdn.elrefen.example/rome.jpg"))
                .put("action", JSONObject().put("url", "https://elrefen.example/loyalty/8/join")).put("links", JSONArray())
                .put("highlightedInfo", JSONArray()).put("subscribers", JSONArray())))))

    /** The app's JSON, with the explore adapters registered as the app's Moshi module registers them. */
    private val api = SignedInApi(data, adapters = { ExploreTypeAdapterRegister_Factory.newInstance().register(it) })
    /**
     * Kept so the tests can read the feed requests the stub recorded, in order.
     */
    private val endpoints = ExploreEndpoints(data).register(api.backend)
    /**
     * One clock shared by the content client and the repository.
     */
    private val time = TimeProvider()

    /** The feed's repository, built as the app's graph builds it. */
    private fun repository(): ContentRepository = ContentRepository_Factory.newInstance(
        ExploreStorage_Factory.newInstance(api.storage("explore")),
        ExploreContentApiClient_Factory.newInstance(api.client, api.base.deferredFactory, time), time)

    @After
    fun close() = api.close()

    /**
     * refresh's result is cast to a promise so that done and fail can be attached. The fail value
     * is typed Any, so it is wrapped in an IllegalStateException built from its toString.
     */
    private fun ContentRepository.load(): Result<ContentData> {
        var result: Result<ContentData>? = null
        @Suppress("UNCHECKED_CAST")
        (refresh(listOf("explore")) as Promise<ContentData, Any, Void>).done { result = Result.success(it) }
            .fail { result = Result.failure(IllegalStateException(it.toString())) }
        awaitUntil { result != null }
        return result!!
    }

    @Test
    fun theFeedLoadsFromTheBackendOnceBuiltAndGivesItsCards() {
        val feed = repository().load().getOrThrow()
        assertEquals(listOf("Travel"), feed.categories.map { it.name })
        // The carousel's cardsType is feature, which maps to FeaturedCarouselData; another
        // cardsType would make this cast fail.
        val carousel = feed.modules[0] as ModuleData.CarouselData.FeaturedCarouselData
        assertEquals("For you", carousel.title)
        assertEquals(listOf("Title 1", "Title 8"), carousel.cards.map { it.title })
        // The card's url action carries only a url, so the second value of UrlActionData is null.
        assertEquals(ActionData.UrlActionData("https://elrefen.example/1", null), carousel.cards[0].action)
        assertEquals(ActionData.DetailActionData("loyalty", "8", "Trip"), carousel.cards[1].action)
        // The backend was still building the feed at the first request: the app asked again.
        assertEquals(listOf(1, 2), endpoints.feedRequests.map { it.getInt("requestCount") })
        // Neither request was flagged as the last one, although the second one did get the feed.
        assertFalse(endpoints.feedRequests.any { it.getBoolean("isLastRequest") })

        // A new start reads the kept feed, and sends its time so that the backend may answer "nothing newer".
        data.getJSONObject("explore").put("updatedMillis", 0L).put("readyAfterRequests", 1)
        val again = repository()
        // getContent answers from storage before any request, so a new repository over the same
        // storage already returns the feed the first one stored.
        assertEquals(feed, again.getContent())
        assertEquals(feed, again.load().getOrThrow())
        assertTrue(endpoints.feedRequests.last().getLong("cachedContentTimestampMillis") > 0)
    }

    @Test
    fun aFeedHoldingAModuleOfAnUnknownTypeIsKeptWithThatModuleUnknown() {
        // The module is added to `content`, the object the stub serves the feed from, before the
        // repository loads.
        content.getJSONArray("modules").put(JSONObject().put("type", "stories").put("title", "New"))
        val feed = repository().load().getOrThrow()
        // The unknown module does not fail the parse: it becomes the UnknownModuleData object
        // after the known carousel.
        assertEquals(ModuleData.UnknownModuleData, feed.modules.last())
        // A new repository's stored content equals the loaded feed, so the feed was stored with
        // its unknown module.
        assertEquals(feed, repository().getContent())
    }
}
