/*
 * Maps the domain support area to the tab's view models: each module is converted by its runtime
 * type, modules without a branch are dropped, and the top-level list then gets the header,
 * dividers and spacers in that order. Topics convert recursively with their subtopics. Each module
 * view model carries a SupportAreaTrackingContext with the Row component and a fixed module name,
 * and sections, highlights, highlighted cards and services also carry their title.
 */
package com.elrefen.support.area.ui.viewmodels

import OKL.SearchModule
import OKL.SearchModuleViewModel
import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.support.area.domain.AppointmentBookingModule
import com.elrefen.support.area.domain.BookingsModule
import com.elrefen.support.area.domain.GuruModule
import com.elrefen.support.area.domain.HighlightModule
import com.elrefen.support.area.domain.HighlightedCardModule
import com.elrefen.support.area.domain.MainTopicsModule
import com.elrefen.support.area.domain.MeetAuraModule
import com.elrefen.support.area.domain.ReportProblemWebViewModule
import com.elrefen.support.area.domain.ServicesModule
import com.elrefen.support.area.domain.SectionModule
import com.elrefen.support.area.domain.StoreAppointmentListModule
import com.elrefen.support.area.domain.SupportArea
import com.elrefen.support.area.domain.SupportAreaModule
import com.elrefen.support.area.domain.SupportTopic
import com.elrefen.support.area.domain.TicketsListModule
import com.elrefen.support.area.domain.TicketsModule
import com.elrefen.support.area.domain.WhatsappModule
import com.elrefen.support.area.ui.addDividers
import com.elrefen.support.area.ui.addHeader
import com.elrefen.support.area.ui.addSpacers

/** The topic as the support screens show it, with its subtopics. */
fun SupportTopic.toSupportTopicViewModel(): SupportTopicViewModel =
    SupportTopicViewModel(title, url, category, subTopics.map { it.toSupportTopicViewModel() })

/**
 * The support tab's modules as its screen shows them, under the tab's header. The chat, request and
 * diagnostics modules, which have no renderer, and the unknown ones are left out.
 */
fun SupportArea.toSupportAreaViewModel(): SupportAreaViewModel =
    SupportAreaViewModel(sections.toViewModels().addHeader().addDividers().addSpacers())

/**
 * mapNotNull keeps the modules' order and drops those toViewModel returns null for, so
 * [SearchModule, a module with no branch, WhatsappModule] becomes [SearchModuleViewModel,
 * WhatsappModuleViewModel].
 */
private fun List<SupportAreaModule>.toViewModels(): List<SupportAreaModuleViewModel> = mapNotNull { it.toViewModel() }

/**
 * Sections recurse through toViewModels, so only a section's own unsupported modules drop out and
 * the section may end up empty; its modules get no header, dividers or spacers, which only the top
 * level receives. Highlighted cards switch the component type to CardButton and add the button
 * text, and each service row copies the services context with its own title and statistics params.
 */
private fun SupportAreaModule.toViewModel(): SupportAreaModuleViewModel? =
    when (this) {
        is SearchModule -> SearchModuleViewModel
        is MainTopicsModule -> MainTopicsModuleViewModel(topics.map { it.toSupportTopicViewModel() },
            SupportAreaTrackingContext(componentType = AnalyticsEvent.ComponentType.Row, moduleName = "main_topics"))
        is SectionModule -> SectionModuleViewModel(title, modules.toViewModels(),
            SupportAreaTrackingContext(componentType = AnalyticsEvent.ComponentType.Row, moduleName = "section", moduleTitle = title))
        is TicketsListModule -> TicketsListModuleViewModel(emptyCaseUrl, tickets, false,
            SupportAreaTrackingContext(componentType = AnalyticsEvent.ComponentType.Row, moduleName = "tickets_list"))
        is StoreAppointmentListModule -> StoreAppointmentListModuleViewModel(url, pendingAppointments, false,
            SupportAreaTrackingContext(componentType = AnalyticsEvent.ComponentType.Row, moduleName = "store_appointments"))
        is HighlightModule -> HighlightModuleViewModel(title, subtitle, icon, url, false, inverse, false, track("highlight", title))
        is HighlightedCardModule -> HighlightedCardModuleViewModel(title, subtitle, button, buttonStyle, imageType, imageStyle, url, false,
            track("highlighted_card", title).copy(componentType = AnalyticsEvent.ComponentType.CardButton, componentCopy = button))
        is ServicesModule -> ServicesModuleViewModel(title, items.map { service ->
            SupportServiceViewModel(service.title, service.type, service.url, track("services", title).copy(componentCopy = service.title,
                contentCategory = service.statisticsParams.contentCategory, contentGroup = service.statisticsParams.contentGroup))
        }, track("services", title))
        is BookingsModule -> BookingsModuleViewModel(url, openCount, false, track("bookings"))
        is AppointmentBookingModule -> AppointmentBookingModuleViewModel(url, track("appointment_booking"))
        is WhatsappModule -> WhatsappModuleViewModel(url, track("whatsapp"))
        is TicketsModule -> TicketsModuleViewModel(url, false, track("my_tickets"))
        is ReportProblemWebViewModule -> ReportProblemWebViewModuleViewModel(url, track("report_problem"))
        is GuruModule -> GuruModuleViewModel(url, false, track("guru"))
        is MeetAuraModule -> MeetAuraModuleViewModel(url, false, track("meet_aura"))
        else -> null
    }

/**
 * The common tracking context, with the Row component, the given module name and an optional
 * title: track("bookings") gives moduleName "bookings" with a null moduleTitle. Callers copy the
 * result to change other fields.
 */
private fun track(moduleName: String, moduleTitle: String? = null) =
    SupportAreaTrackingContext(componentType = AnalyticsEvent.ComponentType.Row, moduleName = moduleName, moduleTitle = moduleTitle)
