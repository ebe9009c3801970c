/*
 * Renders a list of service rows under an optional title, with dividers between rows, and appends
 * the list to the container. The type of each row decides what a tap does. Chat rows open the
 * support chat, and link and unknown rows open the row's URL as a deep link. Both kinds pass the
 * row's own tracking context.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import com.lordalin.mistica.list.ListRowView
import com.lordalin.mistica.title.TitleView
import com.elrefen.commons.exhaustive
import com.elrefen.support.area.domain.SupportServiceType
import com.elrefen.support.area.ui.addDivider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.ServicesModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportServiceViewModel
import com.elrefen.ui.utils.inflate

class SupportAreaServicesRenderer(
    private val actionsListener: SupportAreaActionsListener,
    private val supportAreaContainer: ViewGroup,
    private val module: ServicesModuleViewModel
) : SupportAreaRenderer {

    private fun addServiceRow(model: SupportServiceViewModel, containerView: ViewGroup) {
        ListRowView(containerView.context).apply {
            setTitle(model.title)
            setActionLayout(R.layout.list_row_chevron_action)
            val trackingContext = model.trackingContext
            // UNKNOWN uses the same branch as LINK, so an unrecognised service type still opens
            // model.url. The chat branch never reads the URL.
            when (model.type) {
                SupportServiceType.SUPPORT_CHAT ->
                    setOnClickListener { actionsListener.onOpenSupportChat(trackingContext) }
                SupportServiceType.LINK,
                SupportServiceType.UNKNOWN ->
                    setOnClickListener { actionsListener.onOpenDeepLink(model.url, trackingContext) }
            }.exhaustive
            background =
                AppCompatResources.getDrawable(containerView.context, R.drawable.default_pressed)
            containerView.addView(this)
        }
    }

    override fun render() {
        supportAreaContainer.inflate<ViewGroup>(R.layout.support_area_list_module).apply {
            // A null or blank module title hides the title view instead of leaving an empty
            // header.
            if (module.title.isNullOrBlank()) {
                findViewById<TitleView>(R.id.supporttab_list_text_title)!!.visibility = View.GONE
            } else {
                findViewById<TitleView>(R.id.supporttab_list_text_title)!!.title = module.title
            }
            val services = module.items
            // This uses the same divider scheme as the topic list: n services give n rows and n-1
            // dividers. An empty items list makes last() throw.
            services.dropLast(1).forEach {
                addServiceRow(it, this)
                addDivider()
            }
            addServiceRow(services.last(), this)
            supportAreaContainer.addView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
