/*
 * Renders a LongText section by inflating its layout through the container and setting the
 * section, which carries only its text, as the binding's viewModel.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.ViewGroup
import telefonica.de.blau.R
import com.elrefen.explore.databinding.ExploreDetailLongTextBinding
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.ui.utils.databinding.inflateBinding

class LongTextRenderer {

    fun render(container: ViewGroup, section: DetailSection.LongText) {
        container.inflateBinding<ExploreDetailLongTextBinding>(R.layout.explore_detail_long_text).apply {
            viewModel = section
        }
    }
}
