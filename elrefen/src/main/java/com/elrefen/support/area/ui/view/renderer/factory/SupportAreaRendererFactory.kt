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
import com.elrefen.support.area.ui.view.renderer.SupportAreaDividerRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaHeaderRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaMainTopicRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaSectionRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaSpacerRenderer
import com.elrefen.support.area.ui.view.renderer.SupportAreaTopicNotFoundRenderer
import com.elrefen.support.area.ui.view.renderer.storeappointment.SupportAreaStoreAppointmentListRenderer
import com.elrefen.support.area.ui.view.renderer.ticketing.SupportAreaTicketsListRenderer
import com.elrefen.support.area.ui.viewmodels.MainTopicsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.NoTopicFoundModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SectionModuleViewModel
import com.elrefen.support.area.ui.viewmodels.StoreAppointmentListModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaModuleViewModel
import com.elrefen.support.area.ui.viewmodels.TicketsListModuleViewModel

/** The renderer of each of the support tab's modules. */
open class SupportAreaRendererFactory(private val context: Context, private val resourceProvider: ResourceProvider) {

    /**
     * The search module shows no row (the tab's search action stands for it). The view models
     * build no other module (SupportAreaViewModelMappers).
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
        is SearchModuleViewModel -> object : SupportAreaRenderer {
            override fun render() = Unit
        }
        else -> throw IllegalArgumentException("No renderer for the support module ${section.javaClass.simpleName}")
    }
}
