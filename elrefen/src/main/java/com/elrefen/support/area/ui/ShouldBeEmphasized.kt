/*
 * Decides whether the section at a given index of the support area list is emphasized, judging
 * mainly by the section just before it. The first section always is, and a section after a
 * TicketsModule is too. After a header, highlight, chat or bookings module, the result depends on
 * all earlier sections. After any other type, listed or not, it is false. The class is open and
 * exposes an operator invoke, so callers use an instance like a function and subclasses can
 * override the rule.
 */
package com.elrefen.support.area.ui

import OKL.HeaderModule
import OKL.NoResultsModule
import OKL.SearchResultsModule
import com.elrefen.support.area.domain.AppointmentBookingModule
import com.elrefen.support.area.domain.BookingsModule
import com.elrefen.support.area.domain.DiagnosticsModule
import com.elrefen.support.area.domain.GuruModule
import com.elrefen.support.area.domain.HighlightModule
import com.elrefen.support.area.domain.HighlightedCardModule
import com.elrefen.support.area.domain.MainTopicsModule
import com.elrefen.support.area.domain.MeetAuraModule
import com.elrefen.support.area.domain.NoTopicFoundModule
import com.elrefen.support.area.domain.ReportProblemWebViewModule
import com.elrefen.support.area.domain.SectionModule
import com.elrefen.support.area.domain.ServicesModule
import com.elrefen.support.area.domain.StoreAppointmentListModule
import com.elrefen.support.area.domain.SupportAreaModule
import com.elrefen.support.area.domain.SupportChatModule
import com.elrefen.support.area.domain.SupportRequestModule
import com.elrefen.support.area.domain.TicketsListModule
import com.elrefen.support.area.domain.TicketsModule
import com.elrefen.support.area.domain.WhatsappModule

open class ShouldBeEmphasized {
    /**
     * For a non-zero currentIndex, the value must lie between 1 and the list size, or the list
     * lookups throw.
     */
    open operator fun invoke(currentIndex: Int, supportSections: List<SupportAreaModule>): Boolean {
        if (currentIndex == 0) {
            return true
        }

        // The modules that carry no data (search, contact agent, unknown) are never emphasized.
        return when (val previousSection = supportSections[currentIndex - 1]) {
            is HeaderModule, is HighlightModule, is SupportChatModule, is BookingsModule -> {
                // Emphasized right after a leading header, or when every earlier non-header section
                // is a highlight, tickets or chat module
                if (currentIndex - 1 == 0 && supportSections[currentIndex - 1] is HeaderModule) {
                    // A header at index 0 directly before this section is enough to emphasize it.
                    return true
                }
                (
                        supportSections
                            .dropLast(supportSections.size - currentIndex)
                            .filter { it !is HeaderModule }
                            .all {
                                // dropLast(size - currentIndex) keeps exactly the sections before
                                // this one. For example, with [Header, Highlight, Chat, X] and
                                // currentIndex 3, the header is filtered out and Highlight and
                                // Chat both pass, so the result is true. A bookings module among
                                // them makes it false.
                                it is HighlightModule || it is TicketsModule || it is SupportChatModule
                            }
                        )
            }
            is NoTopicFoundModule,
            is SearchResultsModule,
            is MainTopicsModule,
            is SupportRequestModule,
            is NoResultsModule,
            is DiagnosticsModule,
            is ServicesModule,
            is ReportProblemWebViewModule,
            is MeetAuraModule,
            is GuruModule,
            is HighlightedCardModule,
            is SectionModule,
            is AppointmentBookingModule,
            is WhatsappModule,
            is StoreAppointmentListModule,
            is TicketsListModule -> false
            is TicketsModule -> true
            else -> false
        }
    }
}
