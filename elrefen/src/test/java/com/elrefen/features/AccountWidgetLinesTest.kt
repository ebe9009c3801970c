/*
 * Checks that the account widget's subscription repository keeps its stored lines when a fresh
 * request fails. The repository is built from a key-value storage and an API client, as the app's
 * graph builds them. The stub endpoints are registered in init from the same data JSON. Each call
 * to repository() builds a new instance over the same storage, so what one instance stored is what
 * the next reads.
 */
package com.elrefen.features

import com.elrefen.accountwidget.subscriptions.data.AccountWidgetSubscriptionsRepository
import com.elrefen.accountwidget.subscriptions.data.AccountWidgetSubscriptionsRepository_Factory
import com.elrefen.accountwidget.subscriptions.data.WidgetSubscriptionDataError
import com.elrefen.accountwidget.subscriptions.data.api.AccountWidgetSubscriptionsApiClient_Factory
import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetSubscriptionsKeyValueStorage_Factory
import com.elrefen.econsent.SignedInApi
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.AccountWidgetEndpoints

@RunWith(RobolectricTestRunner::class)
class AccountWidgetLinesTest {
    /**
     * The second line has no possibleWidgetTypes, so the data also covers a line without that
     * field.
     */
    private val data = JSONObject().put("accountWidget", JSONObject().put("subscriptions", JSONObject().put("anna", JSONArray()
        .put(JSONObject().put("id", 11).put("name", "Mobile").put("description", "0176 1234567").put("possibleWidgetTypes", JSONArray().put("DATA").put("MINUTE")))
        .put(JSONObject().put("id", 12).put("name", "Tablet").put("description", "0176 7654321")))))
    private val api = SignedInApi(data)

    init {
        AccountWidgetEndpoints(data).register(api.backend)
    }

    /** The widget's lines, as the app's graph builds them. */
    private fun repository(): AccountWidgetSubscriptionsRepository = AccountWidgetSubscriptionsRepository_Factory.newInstance(
        AccountWidgetSubscriptionsKeyValueStorage_Factory.newInstance(api.storage("account_widget"), api.json),
        AccountWidgetSubscriptionsApiClient_Factory.newInstance(api.client))

    @After
    fun close() = api.close()

    @Test
    fun aFailedRequestIsAnErrorAndTheKeptLinesStay() {
        // The first read fills kept with the lines the repository returns before any failure.
        val kept = (runBlocking { repository().get(fresh = false) } as Either.Right).value
        // From here on, every getSubscriptions call throws an RPC error with status 503.
        api.backend.handle("AccountWidget.1.getSubscriptions") { _, _ -> throw stubs.elrefen.Backend.RpcError("down", 503, "Unavailable") }
        // A fresh read that fails is returned as Left with RequestFailed instead of throwing.
        assertEquals(WidgetSubscriptionDataError.RequestFailed, (runBlocking { repository().get(fresh = true) } as Either.Left).value)
        // The failed fresh read leaves storage untouched, so a later non-fresh read returns the
        // same value.
        assertEquals(kept, (runBlocking { repository().get(fresh = false) } as Either.Right).value)
    }
}
