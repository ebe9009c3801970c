/*
 * Tests the loyalty flow and subscription use cases without any screen. They are wired by hand, as
 * the app's graph wires them, over a signed-in API whose JSON adapters and stub explore and
 * loyalty endpoints share the data object. Each test picks an item id to reach one case: 12 is an
 * experience with both a detail and a flow, 13 is a discount code with only a detail, and 14 is a
 * lottery flow with no detail. 15 is a voucher flow whose accounts list holds only another
 * account. Results are waited on with await, and the suspending card-interaction use case runs
 * under runBlocking.
 */
package com.elrefen.features

import android.content.Context
import com.elrefen.base.await
import com.elrefen.core.adapter.loyalty.RefreshExploreLoyaltyDetailAdapter
import com.elrefen.econsent.SignedInApi
import com.elrefen.explore.ExploreTypeAdapterRegister_Factory
import com.elrefen.explore.detail.network.ExploreDetailApiClient
import com.elrefen.explore.detail.repository.DetailRepository
import com.elrefen.explore.detail.storage.ExploreDetailCache_Factory
import com.elrefen.loyalty.LoyaltyTypeAdapterRegister_Factory
import com.elrefen.loyalty.cardInteraction.usecase.StoreCardInteraction
import com.elrefen.core.adapter.loyalty.StoreCompletedCardInteractionAdapter
import com.elrefen.explore.cardInteractions.data.CardInteractionStatus
import com.elrefen.explore.cardInteractions.data.CardInteractionStorage
import com.elrefen.explore.cardInteractions.data.SaveCardInteraction
import kotlinx.coroutines.runBlocking
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiClient
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiError
import com.elrefen.loyalty.subscriptionflow.data.network.SendLoyaltySubscriptionContextApiError
import com.elrefen.loyalty.subscriptionflow.data.repository.LoyaltySubscriptionFlowRepository
import com.elrefen.loyalty.subscriptionflow.usecase.GetSubscriptionFlow
import com.elrefen.loyalty.subscriptionflow.data.network.SendLoyaltySubscriptionDataApiClient
import com.elrefen.loyalty.subscriptionflow.data.repository.DiscountCodeSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.ExperienceSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.SendLoyaltySubscriptionDataRepository
import com.elrefen.loyalty.subscriptionflow.data.storage.SubscriptionFlowFieldStorage_Factory
import com.elrefen.loyalty.subscriptionflow.usecase.SendSubscriptionData
import com.elrefen.loyalty.subscriptionflow.usecase.StoreSubscriptionFlowFields
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.ExploreEndpoints
import stubs.elrefen.LoyaltyEndpoints

@RunWith(RobolectricTestRunner::class)
class LoyaltySubscriptionTest {
    /**
     * Builds an explore detail in which only the id and the content type vary. Every other field
     * is shared.
     */
    private fun item(id: String, type: String) = JSONObject()
        .put("type", "loyalty").put("title", "Club")
        .put("content", JSONObject().put("type", type).put("id", id).put("category", "Music").put("name", "Concert")
            .put("title", "Two tickets").put("preTitle", "Members only").put("description", "Front row").put("text", "Draw on Friday.")
            .put("image", JSONObject().put("url", "https://cdn.elrefen.example/concert.jpg"))
            .put("action", JSONObject().put("url", "https://elrefen.example/loyalty/$id/join")))
    private fun flow(type: String, content: JSONObject = JSONObject()) = JSONObject().put("type", type).put("content", content)
    private val concert = JSONObject().put("title", "Pick your seats").put("selection", "single")
        .put("prizes", JSONArray().put(JSONObject().put("id", "front-row").put("title", "Front row"))
            .put(JSONObject().put("id", "balcony").put("title", "Balcony")))
        .put("legalGrounds", JSONObject().put("action", JSONObject().put("url", "https://elrefen.example/terms.pdf")))
        .put("completedAction", JSONObject().put("url", "https://elrefen.example/loyalty/12/done"))
        .put("name", "Concert").put("category", "Music").put("userEmails", JSONArray().put("anna@elrefen.example"))
        .put("askForEmailConsent", true)
    /**
     * Item 13 has a detail but no flow, while flows 14 and 15 have no detail. Flow 15 alone
     * carries an accounts list.
     */
    private val data = JSONObject().put("explore", JSONObject().put("details", JSONArray()
        .put(item("12", "experience")).put(item("13", "discountCode"))))
        .put("loyalty", JSONObject().put("flows", JSONObject().put("12", flow("experience", concert))
            .put("14", flow("lottery")).put("15", flow("voucher").put("accounts", JSONArray().put("ben")))))
    /** The app's JSON, with the explore and loyalty adapters registered as the app's Moshi module registers them. */
    private val api = SignedInApi(data, adapters = {
        ExploreTypeAdapterRegister_Factory.newInstance().register(it)
        LoyaltyTypeAdapterRegister_Factory.newInstance().register(it)
    })
    private val loyalty = LoyaltyEndpoints(data).register(api.backend)
    /**
     * The storage the flow fields go into. The discount-code test checks that the shared
     * preferences named loyalty stay empty.
     */
    private val fields = api.storage("loyalty")
    /** The explore detail and the subscription, built as the app's graph builds them. */
    private val details = DetailRepository(ExploreDetailApiClient(api.client), ExploreDetailCache_Factory.newInstance())
    /**
     * Combines the send repository, a detail refresher over the same details repository, and the
     * field store. The store is given a lambda that builds SubscriptionFlowFieldStorage over
     * fields, not a ready instance.
     */
    private val subscribe = SendSubscriptionData(
        SendLoyaltySubscriptionDataRepository(SendLoyaltySubscriptionDataApiClient(api.client)),
        RefreshExploreLoyaltyDetailAdapter(details),
        StoreSubscriptionFlowFields { SubscriptionFlowFieldStorage_Factory.newInstance(fields) }
    )
    /**
     * A fixed experience context: one email, one phone number, the front-row prize and true. It is
     * reused by every experience subscription here.
     */
    private val context = ExperienceSubscriptionContextData("anna@elrefen.example", "+491701234567", listOf("front-row"), true)

    init {
        ExploreEndpoints(data).register(api.backend)
    }

    @After
    fun close() = api.close()

    private val getFlow = GetSubscriptionFlow(LoyaltySubscriptionFlowRepository(LoyaltySubscriptionFlowApiClient(api.client, api.base.deferredFactory)))

    @Test
    fun theCardOfAnItemTheUserSubscribedToIsKeptCompleted() {
        // Card interactions get their own storage, and CardInteractionStorage reads them back.
        val cards = api.storage("card_interactions")
        val storeCardInteraction = StoreCardInteraction(api.client, StoreCompletedCardInteractionAdapter(SaveCardInteraction(cards)))
        val interactions = { CardInteractionStorage(cards).interactions.orEmpty() }
        runBlocking { storeCardInteraction("12") }
        // Before any subscription, storing item 12 records nothing and the map stays empty.
        assertEquals(emptyMap<String, CardInteractionStatus>(), interactions())

        subscribe("12", context).await()
        runBlocking { storeCardInteraction("12") }
        runBlocking { storeCardInteraction("99") }
        // After the subscription to 12, storing 12 records it as COMPLETED. Item 99, with no
        // subscription and no detail, adds nothing.
        assertEquals(mapOf("12" to CardInteractionStatus.COMPLETED), interactions())
    }

    @Test
    fun aFlowOfUnknownTypeOrItemFailsAndOneNotOpenToTheUserIsUnauthorized() {
        // Captures the error that fail receives. Null means the flow loaded without error.
        fun error(id: String): LoyaltySubscriptionFlowApiError? {
            var error: LoyaltySubscriptionFlowApiError? = null
            getFlow(id).fail { error = it }.await()
            return error
        }
        // Flow 14 is a lottery and 99 has no flow, and both give GENERIC. Flow 15 lists only
        // another account, which gives UNAUTHORIZED.
        assertEquals(LoyaltySubscriptionFlowApiError.GENERIC, error("14"))
        assertEquals(LoyaltySubscriptionFlowApiError.GENERIC, error("99"))
        assertEquals(LoyaltySubscriptionFlowApiError.UNAUTHORIZED, error("15"))
    }

    @Test
    fun aDiscountCodeIsSubscribedWithoutContextAndKeepsNoFields() {
        // The discount-code context is an object with nothing to send. The stub therefore keeps an
        // empty subscription for item 13, and no field reaches the loyalty preferences.
        assertTrue(subscribe("13", DiscountCodeSubscriptionContextData).await().isResolved)
        assertEquals(0, loyalty.subscription("13", "anna")!!.length())
        assertTrue(api.base.app.getSharedPreferences("loyalty", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun aSecondSubscriptionIsRefused() {
        // The first subscription to item 12 succeeds. The same item and context sent again fail
        // with GENERIC.
        subscribe("12", context).await()
        var error: SendLoyaltySubscriptionContextApiError? = null
        subscribe("12", context).fail { error = it }.await()
        assertEquals(SendLoyaltySubscriptionContextApiError.GENERIC, error)
    }
}
