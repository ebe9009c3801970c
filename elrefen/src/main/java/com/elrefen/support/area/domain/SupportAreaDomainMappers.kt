/*
 * Converts support area data into domain modules, one data subtype at a time. toSupportArea is the
 * entry point, and it passes both date formatters into toSupportAreaModule for each section.
 * Section modules recurse through the same function with the same formatters, so nested sections
 * keep those formatters at any depth. Store appointment and ticket dates are turned into display
 * strings here, not later. Their wording is therefore fixed relative to the moment of mapping.
 */
package com.elrefen.support.area.domain

import OKL.ContactAgentModule
import OKL.SearchModule
import OKL.UnknownModule
import com.elrefen.support.area.data.AppointmentBookingModuleData
import com.elrefen.support.area.data.BookingsModuleData
import com.elrefen.support.area.data.ContactAgentModuleData
import com.elrefen.support.area.data.DiagnosticsModuleData
import com.elrefen.support.area.data.GuruModuleData
import com.elrefen.support.area.data.HighlightModuleData
import com.elrefen.support.area.data.HighlightedCardModuleData
import com.elrefen.support.area.data.MainTopicsModuleData
import com.elrefen.support.area.data.MeetAuraModuleData
import com.elrefen.support.area.data.ReportProblemWebViewModuleData
import com.elrefen.support.area.data.SearchModuleData
import com.elrefen.support.area.data.SectionModuleData
import com.elrefen.support.area.data.ServicesModuleData
import com.elrefen.support.area.data.StoreAppointmentListModuleData
import com.elrefen.support.area.data.SupportAreaData
import com.elrefen.support.area.data.SupportAreaModuleData
import com.elrefen.support.area.data.SupportChatModuleData
import com.elrefen.support.area.data.SupportRequestModuleData
import com.elrefen.support.area.data.SupportTopicData
import com.elrefen.support.area.data.TicketsListModuleData
import com.elrefen.support.area.data.TicketsModuleData
import com.elrefen.support.area.data.UnknownModuleData
import com.elrefen.support.area.data.WhatsappModuleData
import org.joda.time.DateTime

/**
 * This when is an expression with no else branch, so it compiles only while every
 * SupportAreaModuleData subtype has a branch. A new data subtype needs a branch added here. String
 * fields such as a chat action, a button style or a service type go through their own fromString
 * or get parsers, which turn unmatched strings into UNKNOWN values.
 */
internal fun SupportAreaModuleData.toSupportAreaModule(
    storeAppointmentDateFormatter: StoreAppointmentDateFormatter,
    ticketDateFormatter: TicketDateFormatter
): SupportAreaModule =
    when (this) {

        is SearchModuleData -> SearchModule

        is MainTopicsModuleData ->
            MainTopicsModule(topics = topics.map { it.toSupportTopic() })

        is TicketsModuleData ->
            TicketsModule(url = url)

        is SupportRequestModuleData ->
            SupportRequestModule(openCount = openCount, unreadUpdatesCount = unreadUpdatesCount)

        is DiagnosticsModuleData ->
            DiagnosticsModule(url = url)

        is ContactAgentModuleData ->
            ContactAgentModule

        is HighlightModuleData ->
            HighlightModule(title = title, subtitle = subtitle, icon = icon,
                            url = url, inverse = inverse)

        is SupportChatModuleData -> SupportChatModule(
                title = title, subtitle = subtitle,
                button = button, action = SupportChatActionType.fromString(action))

        is ServicesModuleData -> ServicesModule(
                title = title,
                items = items.map {
                    // Each service item is copied field by field. Its type string goes through
                    // SupportServiceType.get, so an unrecognised type becomes UNKNOWN instead of
                    // failing.
                    SupportService(
                            title = it.title,
                            type = SupportServiceType.get(it.type),
                            url = it.url,
                            statisticsParams = SupportServiceStatisticsParams(
                                    contentCategory = it.statisticsParams.contentCategory,
                                    contentGroup = it.statisticsParams.contentGroup
                            )
                    )
                })

        is ReportProblemWebViewModuleData ->
            ReportProblemWebViewModule(url = url)

        is MeetAuraModuleData -> MeetAuraModule(url = url)

        is GuruModuleData -> GuruModule(url = url)

        is AppointmentBookingModuleData ->
            AppointmentBookingModule(
                    url = url)

        is BookingsModuleData -> BookingsModule(
                url = url, openCount = this.openCount)

        is HighlightedCardModuleData -> HighlightedCardModule(
                title = title,
                subtitle = subtitle,
                button = button,
                buttonStyle = HighlightedCardButtonStyle.fromString(s = buttonStyle),
                imageType = imageType,
                imageStyle = HighlightedCardImageStyle.fromString(s = imageStyle),
                url = url)

        is SectionModuleData ->
            SectionModule(title, modules.map { it.toSupportAreaModule(
                storeAppointmentDateFormatter, ticketDateFormatter) })

        is WhatsappModuleData -> WhatsappModule(url = url)

        is StoreAppointmentListModuleData -> StoreAppointmentListModule(
                url = url,
                pendingAppointments = pendingAppointments.map {
                    // The date text is computed now by getFormattedStringDate. For example, a
                    // start that is tomorrow yields the tomorrow label plus a time phrase. If the
                    // module is shown a day later, it still reads tomorrow until the data is
                    // mapped again.
                    SupportPendingStoreAppointment(
                            title = it.title,
                            dateToShow = storeAppointmentDateFormatter.getFormattedStringDate(
                                    startDate = it.startDateTime,
                                    endDate = it.endDateTime
                            )
                    )
                }
        )

        is TicketsListModuleData -> TicketsListModule(
            emptyCaseUrl = emptyCaseUrl,
            tickets = tickets.map {
                // DateTime.parse throws IllegalArgumentException for a string it cannot read. One
                // bad ticket date therefore fails the mapping of the whole support area. The
                // status string maps through TicketStatus.get.
                Ticket(
                    status = TicketStatus.get(it.status),
                    title = it.title,
                    date = ticketDateFormatter.getStringDate(date = DateTime.parse(it.date)),
                    url = it.url
                )
            }
        )

        is UnknownModuleData -> UnknownModule

    }

/**
 * Sections are mapped in their original order, one module per section.
 */
internal fun SupportAreaData.toSupportArea(storeAppointmentDateFormatter: StoreAppointmentDateFormatter,
                                           ticketDateFormatter: TicketDateFormatter): SupportArea =
    SupportArea(sections.map { it.toSupportAreaModule(storeAppointmentDateFormatter, ticketDateFormatter) })

/**
 * isMatchedTopic is always true, for top-level topics and for subtopics at any depth,
 * because each subtopic is mapped through this same function.
 */
internal fun SupportTopicData.toSupportTopic(): SupportTopic = SupportTopic(
    title = title,
    url = url,
    category = category,
    subTopics = subTopics.map { it.toSupportTopic() },
    isMatchedTopic = true
)
