/*
 * Renders a HighlightedInfo section. It first inflates a wrapper layout into the container, then
 * inflates one bound item per section entry inside that wrapper rather than in the container
 * itself.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.ViewGroup
import android.widget.LinearLayout
import telefonica.de.blau.R
import com.elrefen.explore.databinding.ExploreDetailHighlightedInfoItemBinding
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.ui.utils.databinding.inflateBinding
import com.elrefen.ui.utils.inflate

class HighlightedInfoRenderer {

    fun render(container: ViewGroup, section: DetailSection.HighlightedInfo) {
        container.inflate(R.layout.explore_detail_highlighted_info, true)
        // Relies on the wrapper inflated on the previous line being reachable from the container.
        // If no view with this id is found, the !! throws a NullPointerException.
        val highlightedInfoContainer = container.findViewById<LinearLayout>(R.id.explore_detail_highlighted_info)!!
        section.items.forEach {
            highlightedInfoContainer.inflateBinding<ExploreDetailHighlightedInfoItemBinding>(R.layout.explore_detail_highlighted_info_item).apply {
                viewModel = it
            }
        }
    }
}
