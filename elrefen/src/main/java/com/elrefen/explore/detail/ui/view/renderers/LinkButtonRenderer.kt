/*
 * Renders a LinkButton section by inflating its layout through the container and setting the
 * section as the binding's viewModel, so layout expressions can read its text and clickAction.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.ViewGroup
import telefonica.de.blau.R
import com.elrefen.explore.databinding.ExploreDetailLinkButtonBinding
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.ui.utils.databinding.inflateBinding

class LinkButtonRenderer {

    fun render(container: ViewGroup, section: DetailSection.LinkButton) {
        container.inflateBinding<ExploreDetailLinkButtonBinding>(R.layout.explore_detail_link_button).apply {
            viewModel = section
        }
    }
}
