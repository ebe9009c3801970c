package com.elrefen.support.area.ui.view.renderer

import resources.DrawableRes2
import resources.LayoutIds3
import resources.StringIds
import resources.ViewIds3

import android.view.ViewGroup

import com.lordalin.mistica.list.ListRowView
import com.lordalin.mistica.title.TitleView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.addDivider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.MainTopicsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import com.elrefen.ui.utils.inflate

/**
 * Renders the main-topics module as one titled list card, with a tappable row per topic that
 * reports the click through the actions listener.
 */
class SupportAreaMainTopicRenderer(
    private val resourceProvider: ResourceProvider,
    private val mainTopicsModule: MainTopicsModuleViewModel,
    private val supportAreaContainer: ViewGroup,
    private val actionsListener: SupportAreaActionsListener
) : SupportAreaRenderer {

    private fun addTopicRow(model: SupportTopicViewModel, containerView: ViewGroup) {
        ListRowView(containerView.context).apply {
            title = model.title
            // A null category leaves the row without an icon. Any category not listed here,
            // including an unrecognised one, gets the same icon as "ob".
            model.category?.let {
                val iconResource = when (it) {
                    "products" -> DrawableRes2.icn_submotiv_combo_magenta
                    "ob" -> DrawableRes2.icn_support_area_ob_category
                    "usage" -> DrawableRes2.icn_submotiv_bars_purple
                    "technicalProblems" -> DrawableRes2.icn_submotiv_technical_orange
                    "invoice" -> DrawableRes2.icn_submotiv_bill_green
                    else -> DrawableRes2.icn_support_area_ob_category
                }
                assetResource = iconResource
            }
            background = resourceProvider.getDrawable(DrawableRes2.default_pressed)
            actionLayout = LayoutIds3.list_row_chevron_action
            setOnClickListener { actionsListener.onTopicClicked(model) }
            containerView.addView(this)
        }
    }

    override fun render() {
        supportAreaContainer.inflate<ViewGroup>(LayoutIds3.support_area_list_module).apply {
            val titleText = findViewById<TitleView>(ViewIds3.supporttab_list_text_title)
            titleText.title = resourceProvider.getString(StringIds.support_area_main_topics_title, *emptyArray<Any>())
            val topics = mainTopicsModule.topics
            // Dividers go only between rows: three topics give three rows and two dividers. The
            // topics list must not be empty, because last() throws on an empty list.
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
