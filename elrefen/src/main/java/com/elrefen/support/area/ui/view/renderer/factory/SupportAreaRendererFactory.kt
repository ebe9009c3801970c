/*
 * Chooses a renderer by the view model's runtime class in one when, creating a new renderer on
 * each call with the container, listener and resources it needs. Sections are the one recursive
 * case: SupportAreaSectionRenderer receives this factory, so the modules inside a section go
 * through the same mapping. The header, divider, spacer and topic-not-found renderers receive no
 * actions listener. A view model without a branch makes the call throw IllegalArgumentException
 * naming its simple class name, so each new module view model needs its own branch. The class and
 * method are open, so a subclass can replace the mapping.
 */
package com.elrefen.support.area.ui.view.renderer.factory

import OKL.DividerViewModel
import OKL.HeaderViewModel
import OKL.SearchModuleViewModel
import OKL.SpacerViewModel
import android.content.Context
import android.view.ViewGroup
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.view.SupportAreaView
import com.elrefen.support.area.ui.view.renderer.SupportAreaAppointmentBookingRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaBookingsRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaDividerRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaGuruRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaHighlightedCardRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaHighlightedModuleRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaMeetAuraRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaReportProblemWebViewRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaServicesRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaWhatsappRenderer
import com.elrefen.support.area.ui.view.renderer.ticketing.SupportAreaMyTicketsRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaHeaderRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaMainTopicRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaSectionRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaSpacerRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaTopicNotFoundRenderer
import com.elrefen.support.area.ui.view.renderer.storeappointment.SupportAreaStoreAppointmentListRenderer
import com.elrefen.support.area.ui.view.renderer.ticketing.SupportAreaTicketsListRenderer
import com.elrefen.support.area.ui.viewmodels.AppointmentBookingModuleViewModel
import com.elrefen.support.area.ui.viewmodels.BookingsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.GuruModuleViewModel
import com.elrefen.support.area.ui.viewmodels.HighlightModuleViewModel
import com.elrefen.support.area.ui.viewmodels.HighlightedCardModuleViewModel
import com.elrefen.support.area.ui.viewmodels.MainTopicsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.MeetAuraModuleViewModel
import com.elrefen.support.area.ui.viewmodels.ReportProblemWebViewModuleViewModel
import com.elrefen.support.area.ui.viewmodels.ServicesModuleViewModel
import com.elrefen.support.area.ui.viewmodels.TicketsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.WhatsappModuleViewModel
import com.elrefen.support.area.ui.viewmodels.NoTopicFoundModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SectionModuleViewModel
import com.elrefen.support.area.ui.viewmodels.StoreAppointmentListModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaModuleViewModel
import com.elrefen.support.area.ui.viewmodels.TicketsListModuleViewModel

/** The renderer of each of the support tab's modules. */
open class SupportAreaRendererFactory(private val context: Context, private val resourceProvider: ResourceProvider) {

    /**
     * The search module shows no row (the tab's search action stands for it). The view models
     * build no chat, request or diagnostics module (SupportAreaViewModelMappers): none has a renderer.
     */
    open fun createRendererFor(
        section: SupportAreaModuleViewModel,
        container: ViewGroup,
        actionsListener: SupportAreaActionsListener,
        supportAreaView: SupportAreaView
    ): SupportAreaRenderer = when (section) {
        is MainTopicsModuleViewModel -> SupportAreaMainTopicRenderer(resourceProvider, section, container, actionsListener)
        is SectionModuleViewModel -> SupportAreaSectionRenderer(actionsListener, supportAreaView, container, section, this)
        is NoTopicFoundModuleViewModel -> SupportAreaTopicNotFoundRenderer(context, container, section)
        is TicketsListModuleViewModel -> SupportAreaTicketsListRenderer(container, section, actionsListener, resourceProvider)
        is StoreAppointmentListModuleViewModel -> SupportAreaStoreAppointmentListRenderer(container, actionsListener, section, resourceProvider)
        is HeaderViewModel -> SupportAreaHeaderRenderer(container)
        is DividerViewModel -> SupportAreaDividerRenderer(container)
        is SpacerViewModel -> SupportAreaSpacerRenderer(container)
        is HighlightModuleViewModel -> SupportAreaHighlightedModuleRenderer(container, section, actionsListener, context)
        is HighlightedCardModuleViewModel -> SupportAreaHighlightedCardRenderer(container, actionsListener, section)
        is ServicesModuleViewModel -> SupportAreaServicesRenderer(actionsListener, container, section)
        is BookingsModuleViewModel -> SupportAreaBookingsRenderer(container, actionsListener, section, resourceProvider)
        is AppointmentBookingModuleViewModel -> SupportAreaAppointmentBookingRenderer(container, actionsListener, section, resourceProvider)
        is WhatsappModuleViewModel -> SupportAreaWhatsappRenderer(container, actionsListener, section, resourceProvider)
        is TicketsModuleViewModel -> SupportAreaMyTicketsRenderer(context, container, actionsListener, section)
        is ReportProblemWebViewModuleViewModel -> SupportAreaReportProblemWebViewRenderer(container, section, actionsListener)
        is GuruModuleViewModel -> SupportAreaGuruRenderer(container, actionsListener, section, resourceProvider)
        is MeetAuraModuleViewModel -> SupportAreaMeetAuraRenderer(container, actionsListener, section, resourceProvider)
        is SearchModuleViewModel -> object : SupportAreaRenderer {
            // An inline renderer with no view and no resources: render returns Unit without
            // touching the container, and onDestroy keeps the interface's empty default.
            override fun render() = Unit
        }
        else -> throw IllegalArgumentException("No renderer for the support module ${section.javaClass.simpleName}")
    }
}
