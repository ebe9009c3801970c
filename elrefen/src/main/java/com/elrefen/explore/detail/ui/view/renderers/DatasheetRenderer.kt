/*
 * Renders a Datasheet section into the given container. It creates one header binding bound to the
 * whole section, plus one item binding per entry in section.items, each created through the
 * container.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.ViewGroup
import telefonica.de.blau.R
import com.elrefen.explore.databinding.ExploreDetailDatasheetBinding
import com.elrefen.explore.databinding.ExploreDetailDatasheetItemBinding
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.ui.utils.databinding.inflateBinding

class DatasheetRenderer {

    fun render(container: ViewGroup, section: DetailSection.Datasheet) {
        val binding = container.inflateBinding<ExploreDetailDatasheetBinding>(R.layout.explore_detail_datasheet)
        // An empty items list yields only the header binding. The section is assigned to the
        // header only after every item has been bound.
        section.items.forEach {
            container.inflateBinding<ExploreDetailDatasheetItemBinding>(R.layout.explore_detail_datasheet_item).apply {
                viewModel = it
            }
        }
        binding.apply {
            viewModel = section
        }
    }
}
