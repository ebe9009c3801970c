/*
 * Holds the support tab's content in a BehaviorSubject, fills it from SupportAreaApiClient and
 * maps each module DTO to its data model. getSupportArea hands out the subject and starts a fetch
 * when nothing has arrived yet or the last success is older than MAX_AGE_MILLIS; refresh always
 * fetches. reset swaps in a new, empty subject and clears the timestamp. Topic searches skip the
 * cache and go to the API each time.
 */
package com.elrefen.support.area.data

import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.support.area.data.api.AppointmentBookingModuleDTO
import com.elrefen.support.area.data.api.BookingsModuleDTO
import com.elrefen.support.area.data.api.ContactAgentModuleDTO
import com.elrefen.support.area.data.api.DiagnosticsModuleDTO
import com.elrefen.support.area.data.api.GuruModuleDTO
import com.elrefen.support.area.data.api.HighlightModuleDTO
import com.elrefen.support.area.data.api.HighlightedCardModuleDTO
import com.elrefen.support.area.data.api.MainTopicsModuleDTO
import com.elrefen.support.area.data.api.MeetAuraModuleDTO
import com.elrefen.support.area.data.api.ReportProblemWebViewModuleDTO
import com.elrefen.support.area.data.api.SearchModuleDTO
import com.elrefen.support.area.data.api.SectionModuleDTO
import com.elrefen.support.area.data.api.ServicesModuleDTO
import com.elrefen.support.area.data.api.StoreAppointmentListModuleDTO
import com.elrefen.support.area.data.api.SupportAreaApiClient
import com.elrefen.support.area.data.api.SupportAreaModuleDTO
import com.elrefen.support.area.data.api.SupportAreaTopicDTO
import com.elrefen.support.area.data.api.SupportChatModuleDTO
import com.elrefen.support.area.data.api.SupportRequestModuleDTO
import com.elrefen.support.area.data.api.TicketsListModuleDTO
import com.elrefen.support.area.data.api.TicketsModuleDTO
import com.elrefen.support.area.data.api.WhatsappModuleDTO
import com.lordalin.platform.commons.base.Either
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime

/**
 * The support tab's content: fetched from the backend on first use and when refreshed (kept for
 * [MAX_AGE_MILLIS] otherwise), and the topics that match a search. A logout resets it.
 */
open class SupportAreaRepository(private val apiClient: SupportAreaApiClient, private val timeProvider: TimeProvider) {

    /** Why the support area is fetched again. */
    enum class Origin { MAIN, ACCOUNT_CHANGED, RETRY }

    /**
     * Replaced on reset rather than cleared; marked volatile so that other threads see the
     * replacement.
     */
    @Volatile private var area = BehaviorSubject.create<Either<SupportAreaError, SupportAreaData>>()
    /**
     * Set only when a fetch succeeds, so it is 0 after construction or reset and stays unchanged
     * when a fetch fails.
     */
    @Volatile private var fetchedAt = 0L

    open fun getSupportArea(): Observable<Either<SupportAreaError, SupportAreaData>> {
        // Fetches when the subject is empty or more than five minutes have passed since the last
        // success. After a failure with no earlier success, fetchedAt is still 0, so the next call
        // fetches again. A failure within five minutes of a success stays in the subject until
        // that age runs out.
        if (!area.hasValue() || timeProvider.systemCurrentTimeMillis - fetchedAt > MAX_AGE_MILLIS) fetch()
        return area
    }

    /**
     * origin is not read; every refresh fetches, whatever the cache age.
     */
    open fun refresh(origin: Origin) = fetch()

    /**
     * Not cached. Each topic, with its subtopics, is mapped to SupportTopicData.
     */
    open fun getSupportTopics(query: String): Promise<List<SupportTopicData>, SupportAreaError, Unit> =
        apiClient.getSupportTopics(query).filter(PromiseScheduler.Executor.Immediate, done = { it.supportTopics.map { topic -> topic.toData() } })

    open fun reset() {
        // The new subject starts empty, so the next getSupportArea fetches. Observers still
        // holding the old subject get no values from later fetches.
        area = BehaviorSubject.create()
        fetchedAt = 0L
    }

    private fun fetch() {
        // Captured before the request, so the reply goes to the subject that was current when the
        // fetch started, even if reset has swapped it since.
        val subject = area
        apiClient.getSupportArea()
            .done(PromiseScheduler.Executor.Immediate) {
                // Stamped when the answer arrives, so the five-minute age counts from then. The
                // timestamp is the current field, not a captured one, so a reply arriving after
                // reset still sets it.
                fetchedAt = timeProvider.systemCurrentTimeMillis
                // A success replaces whatever the subject held before, including an earlier error.
                subject.onNext(Either.right(SupportAreaData(it.sections.map { module -> module.toData() })))
            }
            .fail(PromiseScheduler.Executor.Immediate) { subject.onNext(Either.left(it)) }
    }

    /**
     * A null subTopics maps to an empty list, and nested topics map recursively.
     */
    private fun SupportAreaTopicDTO.toData(): SupportTopicData = SupportTopicData(title, url, category, subTopics.orEmpty().map { it.toData() })

    /**
     * Modules without state map to shared objects. A DTO type not listed here becomes
     * UnknownModuleData instead of failing.
     */
    private fun SupportAreaModuleDTO.toData(): SupportAreaModuleData = when (this) {
        is SearchModuleDTO -> SearchModuleData
        is MainTopicsModuleDTO -> MainTopicsModuleData(SupportAreaModuleType.MAIN_TOPICS, topics.map { it.toData() })
        is TicketsModuleDTO -> TicketsModuleData(SupportAreaModuleType.TICKETS, url)
        is SupportRequestModuleDTO -> SupportRequestModuleData(SupportAreaModuleType.SUPPORT_REQUEST, openCount, unreadUpdatesCount)
        is ContactAgentModuleDTO -> ContactAgentModuleData
        is DiagnosticsModuleDTO -> DiagnosticsModuleData(SupportAreaModuleType.DIAGNOSTICS, url)
        is HighlightModuleDTO -> HighlightModuleData(SupportAreaModuleType.HIGHLIGHT, title, subtitle, icon, url, inverse ?: false)
        is ServicesModuleDTO -> ServicesModuleData(SupportAreaModuleType.SERVICES, title, items.map {
            // When statisticsParams is null, both the content category and the content group are
            // null.
            SupportServiceData(it.title, it.type, it.url, SupportServiceStatisticsParamsData(it.statisticsParams?.contentCategory, it.statisticsParams?.contentGroup))
        })
        is SupportChatModuleDTO -> SupportChatModuleData(title, subtitle, button, action)
        is ReportProblemWebViewModuleDTO -> ReportProblemWebViewModuleData(SupportAreaModuleType.REPORT_PROBLEM_WEB_VIEW, url)
        is MeetAuraModuleDTO -> MeetAuraModuleData(SupportAreaModuleType.MEET_AURA, url)
        is GuruModuleDTO -> GuruModuleData(SupportAreaModuleType.GURU, url)
        is AppointmentBookingModuleDTO -> AppointmentBookingModuleData(SupportAreaModuleType.APPOINTMENT_BOOKING, url)
        is BookingsModuleDTO -> BookingsModuleData(SupportAreaModuleType.BOOKINGS, url, openCount)
        is HighlightedCardModuleDTO -> HighlightedCardModuleData(SupportAreaModuleType.HIGHLIGHTED_CARD, title, subtitle, button, buttonStyle, imageType, imageStyle, url)
        is SectionModuleDTO -> SectionModuleData(SupportAreaModuleType.SECTION, title, modules.map { it.toData() })
        is WhatsappModuleDTO -> WhatsappModuleData(SupportAreaModuleType.WHATSAPP, url)
        is StoreAppointmentListModuleDTO -> StoreAppointmentListModuleData(SupportAreaModuleType.STORE_APPOINTMENT_LIST, url, pendingAppointments.map {
            // startDate is always parsed, while a missing endDate gives null. DateTime.parse
            // throws on text it cannot parse.
            SupportPendingStoreAppointmentData(it.title, DateTime.parse(it.startDate), it.endDate?.let(DateTime::parse))
        })
        is TicketsListModuleDTO -> TicketsListModuleData(SupportAreaModuleType.TICKETS_LIST, emptyCaseUrl, tickets.map { TicketData(it.status, it.title, it.date, it.url) })
        else -> UnknownModuleData
    }

    companion object {
        /**
         * Five minutes: 5 × 60 × 1000 = 300000 ms.
         */
        private const val MAX_AGE_MILLIS = 5 * 60 * 1000L
    }
}
