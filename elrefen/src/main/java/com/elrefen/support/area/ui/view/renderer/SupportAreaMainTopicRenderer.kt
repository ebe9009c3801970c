/*
 * Builds the main-topics list module: it inflates a titled list layout, adds one tappable row per
 * topic from the module view model, puts dividers between rows, and appends the finished block to
 * the support area container. Each row reports taps to the actions listener with the chosen topic
 * and the module's tracking context.
 */
package com.elrefen.support.area.ui.view.renderer


import android.view.ViewGroup

import com.lordalin.mistica.list.ListRowView
import com.lordalin.mistica.title.TitleView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.addDivider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.MainTopicsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import com.elrefen.ui.utils.inflate
import telefonica.de.blau.R

class SupportAreaMainTopicRenderer(
    private val resourceProvider: ResourceProvider,
    private val mainTopicsModule: MainTopicsModuleViewModel,
    private val supportAreaContainer: ViewGroup,
    private val actionsListener: SupportAreaActionsListener
) : SupportAreaRenderer {

    /**
     * Creates one row and adds it to containerView. The row's icon comes from the topic category,
     * and a null category leaves the row without an asset.
     */
    private fun addTopicRow(model: SupportTopicViewModel, containerView: ViewGroup) {
        ListRowView(containerView.context).apply {
            setTitle(model.title)
            model.category?.let {
                // Any unrecognised category gets the same icon as "ob", so a new category string
                // still renders with that fallback icon.
                val iconResource = when (it) {
                    "products" -> R.drawable.icn_submotiv_combo_magenta
                    "ob" -> R.drawable.icn_support_area_ob_category
                    "usage" -> R.drawable.icn_submotiv_bars_purple
                    "technicalProblems" -> R.drawable.icn_submotiv_technical_orange
                    "invoice" -> R.drawable.icn_submotiv_bill_green
                    else -> R.drawable.icn_support_area_ob_category
                }
                setAssetResource(iconResource)
            }
            background = resourceProvider.getDrawable(R.drawable.default_pressed)
            setActionLayout(R.layout.list_row_chevron_action)
            setOnClickListener { actionsListener.onSupportMainTopicSelected(model, mainTopicsModule.trackingContext) }
            containerView.addView(this)
        }
    }

    override fun render() {
        (supportAreaContainer.inflate(R.layout.support_area_list_module) as ViewGroup).apply {
            val titleText = findViewById<TitleView>(R.id.supporttab_list_text_title)!!
            titleText.title = resourceProvider.getString(R.string.support_area_main_topics_title)
            val topics = mainTopicsModule.topics
            // Every topic except the last gets a divider after it. Three topics give row, divider,
            // row, divider, row, with no trailing divider. An empty topic list makes last() throw.
            topics.dropLast(1).forEach {
                addTopicRow(it, this)
                addDivider()
            }
            addTopicRow(topics.last(), this)
            supportAreaContainer.addView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
