/*
 * Renders a LoyaltyHeader section by inflating its layout and setting the section as viewModel,
 * which exposes the visibility flags computed in DetailSection.LoyaltyHeader to the binding.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.ViewGroup
import telefonica.de.blau.R
import com.elrefen.explore.databinding.ExploreDetailLoyaltyHeaderBinding
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.ui.utils.databinding.inflateBinding

class LoyaltyHeaderRenderer {

    fun render(container: ViewGroup, section: DetailSection.LoyaltyHeader) {
        container.inflateBinding<ExploreDetailLoyaltyHeaderBinding>(R.layout.explore_detail_loyalty_header).apply {
            viewModel = section
        }
    }
}
