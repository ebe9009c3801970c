package com.elrefen.support

import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.deferredFactory
import com.elrefen.messenger.core.ioc.supportArea
import com.elrefen.support.area.data.SupportAreaError
import com.elrefen.support.area.domain.GetSupportArea
import com.elrefen.support.area.domain.GetSupportTopics
import com.elrefen.support.area.domain.MainTopicsModule
import com.elrefen.support.area.domain.SectionModule
import com.elrefen.support.area.domain.StoreAppointmentDateFormatter
import com.elrefen.support.area.domain.SupportArea
import com.elrefen.support.area.domain.TicketDateFormatter
import com.elrefen.support.area.domain.TicketStatus
import com.elrefen.support.area.domain.TicketsListModule
import com.lordalin.platform.commons.base.Either
import OKL.SearchModule
import OKL.UnknownModule
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.SupportEndpoints
import java.util.concurrent.TimeUnit

/** The support tab's data, as the app's graph gets it from the backend for Anna, signed in. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SupportAreaTest {

    private val data = JSONObject(
        """{"support": {
          "sections": [
            {"type": "search"},
            {"type": "mainTopics", "topics": [{"title": "Billing", "url": null, "category": "billing",
              "subTopics": [{"title": "Pay a bill", "url": "https://help.example/pay", "category": "billing"}]}]},
            {"type": "section", "title": "Your requests", "modules": [
              {"type": "incidences", "emptyCaseUrl": "https://help.example/new",
               "items": [{"status": "in_progress", "title": "No signal at home", "date": "2020-01-02T10:00:00Z", "url": "https://help.example/t/1"}]}]},
            {"type": "hologram"}],
          "topics": [
            {"title": "Roaming in the EU", "url": "https://help.example/roaming", "category": "travel"},
            {"title": "Billing", "category": "billing", "subTopics": [{"title": "Roaming charges on my bill", "url": "https://help.example/charges"}]},
            {"title": "Change my tariff", "url": "https://help.example/tariff"}]}}"""
    )
    private val signedIn = SignedInApp()
    private val repository = signedIn.supportArea

    init {
        SupportEndpoints(data).register(signedIn.backend)
    }

    @After
    fun close() = signedIn.close()

    private fun area(): Either<SupportAreaError, SupportArea> {
        val resources = ResourceProvider(RuntimeEnvironment.getApplication())
        return GetSupportArea(repository, StoreAppointmentDateFormatter(resources, RelativeDateUtils()), TicketDateFormatter(resources, RelativeDateUtils()))()
            .timeout(20, TimeUnit.SECONDS).blockingFirst()
    }

    @Test
    fun theSupportTabGetsItsModulesFromTheBackend() {
        val sections = area().getOrNull()!!.sections
        assertEquals(SearchModule, sections[0])
        assertEquals(listOf("Billing"), (sections[1] as MainTopicsModule).topics.map { it.title })
        assertEquals(listOf("Pay a bill"), (sections[1] as MainTopicsModule).topics[0].subTopics.map { it.title })
        val tickets = (sections[2] as SectionModule).modules.single() as TicketsListModule
        assertEquals(TicketStatus.IN_PROGRESS, tickets.tickets.single().status)
        assertEquals("No signal at home", tickets.tickets.single().title)
        assertEquals(UnknownModule, sections[3])
    }

    @Test
    fun aSearchGivesTheMatchingTopicsOrTellsThatNoneMatches() {
        val search = GetSupportTopics(repository, signedIn.app.deferredFactory())
        val found = search("roaming").await()
        var titles: List<String>? = null
        found.done { topics -> titles = topics.map { it.title } }
        awaitUntil { titles != null }
        assertEquals(listOf("Roaming in the EU", "Billing"), titles)

        var error: SupportAreaError? = null
        search("satellite").await().fail { error = it }
        awaitUntil { error != null }
        assertEquals(SupportAreaError.TopicNotFoundError("satellite"), error)
    }
}
