package com.elrefen.features

import com.elrefen.base.await
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.deferred.Promise
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.econsent.SignedInApi
import com.elrefen.inappmessages.InAppMessagesTypeAdapterRegister_Factory
import com.elrefen.inappmessages.domain.InAppMessagesImagePreloader_Factory
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.InAppMessagesRepository_Factory
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler_Factory
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory_Factory
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource_Factory
import com.elrefen.inappmessages.domain.model.CarouselMessage
import com.elrefen.inappmessages.domain.model.GetMessageError
import com.elrefen.inappmessages.domain.model.InMemoryInAppMessageId
import com.elrefen.inappmessages.domain.model.LocalStorageInAppMessageId
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.MessageMetadata
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.domain.model.UrlAction
import com.elrefen.inappmessages.domain.model.UrlMessage
import com.elrefen.inappmessages.network.InAppMessagesApiClient_Factory
import com.elrefen.inappmessages.storage.InAppMessagesStorage_Factory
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
import stubs.elrefen.InAppMessagesEndpoints

@RunWith(RobolectricTestRunner::class)
class InAppMessagesTest {
    private fun carousel(id: String, location: String, type: String = "inappmessage-carousel") = JSONObject()
        .put("id", id).put("trackingKey", "track-$id").put("location", location)
        .put("module", JSONObject().put("type", type).put("closeable", true)
            .put("callToAction", JSONObject().put("text", "Show me").put("action", JSONObject().put("type", "url").put("url", "https://elrefen.example/offer/$id")))
            .put("cards", JSONArray().put(JSONObject().put("title", "New tariff $id").put("description", "More data")
                .put("image", JSONObject().put("type", "static").put("url", "https://cdn.elrefen.example/$id.png")))))

    private fun page(id: String, location: String) = JSONObject()
        .put("id", id).put("trackingKey", "track-$id").put("location", location).put("url", "https://elrefen.example/page/$id")

    private val data = JSONObject().put("inAppMessages", JSONObject()
        .put("pending", JSONArray().put(page("p1", "explore")).put(carousel("g1", "global")).put(carousel("g2", "global"))
            .put(carousel("x1", "settings", type = "inappmessage-video")))
        .put("welcome", JSONArray().put(carousel("w1", "global"))))
    private val api = SignedInApi(data, adapters = { InAppMessagesTypeAdapterRegister_Factory.newInstance().register(it) })
    private val endpoints = InAppMessagesEndpoints(data).register(api.backend)

    /** The repository as the app's graph builds it (one per account). */
    private fun repository(): InAppMessagesRepository {
        val base = api.base
        return InAppMessagesRepository_Factory.newInstance(
            InAppMessagesStorage_Factory.newInstance(api.storage("inapp"), base.dispatcher, base.deferredFactory),
            InAppMessagesApiClient_Factory.newInstance(api.client), base.deferredFactory, base.dispatcher,
            InMemoryDataSource_Factory.newInstance(base.deferredFactory),
            ExternalDataSourceHandler_Factory.newInstance(emptyList(), base.deferredFactory),
            InAppMessagesImagePreloader_Factory.newInstance(GlideImageLoader(base.app, GlideMapper()), base.app),
            InAppMessageIdFactory_Factory.newInstance())
    }

    @After
    fun close() = api.close()

    /** What the promise resolves with, or null when it fails. */
    private fun <D> Promise<D, *, *>.value(): D? {
        var value: D? = null
        done { value = it }.await()
        return value
    }

    private fun InAppMessagesRepository.byLocation(location: MessageLocation): MessageMetadata? =
        getPendingMessageMetadataByLocation(location).value()

    private fun awaitSeen(id: String) {
        val end = System.currentTimeMillis() + 10_000
        while (id !in endpoints.seen("anna") && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun theBackendsMessagesShowWhereTheirLocationSaysAndADismissedOneIsKept() {
        val messages = repository()
        val global = messages.loadPendingMessagesAndGetFirstGlobalOne().value()!!
        assertEquals(InMemoryInAppMessageId("g1"), global.id)
        with(global.message as CarouselMessage) {
            assertEquals("New tariff g1", module.cards.single().title)
            assertEquals(UrlAction("https://elrefen.example/offer/g1", null), module.callToAction.action)
        }
        assertNull(messages.byLocation(MessageLocation.Section("support")))
        val explore = messages.byLocation(MessageLocation.Section("explore"))!!
        assertEquals(LocalStorageInAppMessageId("p1", "explore"), explore.id)
        assertEquals("https://elrefen.example/page/p1", (explore.message as UrlMessage).url)

        messages.markMessageAsSeen(explore.id, false)
        awaitSeen("p1")
        assertEquals(setOf("p1"), endpoints.seen("anna"))
        assertNull(messages.byLocation(MessageLocation.Section("explore")))
        messages.loadPendingMessagesAndGetFirstGlobalOne().await()
        assertNull("a dismissed message stays dismissed", messages.byLocation(MessageLocation.Section("explore")))
    }
}
