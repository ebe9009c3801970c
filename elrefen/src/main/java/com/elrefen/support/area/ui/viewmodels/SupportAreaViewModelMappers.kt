package com.elrefen.support.area.ui.viewmodels

import OKL.SearchModule
import OKL.SearchModuleViewModel
import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.support.area.domain.MainTopicsModule
import com.elrefen.support.area.domain.SectionModule
import com.elrefen.support.area.domain.StoreAppointmentListModule
import com.elrefen.support.area.domain.SupportArea
import com.elrefen.support.area.domain.SupportAreaModule
import com.elrefen.support.area.domain.SupportTopic
import com.elrefen.support.area.domain.TicketsListModule
import com.elrefen.support.area.ui.addDividers
import com.elrefen.support.area.ui.addHeader
import com.elrefen.support.area.ui.addSpacers

/** The topic as the support screens show it, with its subtopics. */
fun SupportTopic.toSupportTopicViewModel(): SupportTopicViewModel =
    SupportTopicViewModel(title, url, category, subTopics.map { it.toSupportTopicViewModel() })

/**
 * The support tab's modules as its screen shows them, under the tab's header. The modules whose
 * views are not in the module yet (chat, services, highlights, bookings...) and the unknown ones are
 * left out.
 */
fun SupportArea.toSupportAreaViewModel(): SupportAreaViewModel =
    SupportAreaViewModel(sections.toViewModels().addHeader().addDividers().addSpacers())

private fun List<SupportAreaModule>.toViewModels(): List<SupportAreaModuleViewModel> = mapNotNull { it.toViewModel() }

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
        else -> null
    }
