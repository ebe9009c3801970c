/*
 * Renders a MediaHeader section by inflating its layout and setting the section as viewModel. The
 * binding can then read the section's rating, description and logo getters.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.ViewGroup
import telefonica.de.blau.R
import com.elrefen.explore.databinding.ExploreDetailMediaHeaderBinding
import com.elrefen.explore.detail.ui.viewmodel.DetailSection
import com.elrefen.ui.utils.databinding.inflateBinding

class MediaHeaderRenderer {

    fun render(container: ViewGroup, section: DetailSection.MediaHeader) {
        container.inflateBinding<ExploreDetailMediaHeaderBinding>(R.layout.explore_detail_media_header).apply {
            // Each tap on clickArea calls invalidateAll, which makes the binding re-evaluate all
            // its expressions against the current viewModel.
            clickArea.setOnClickListener { invalidateAll() }
            viewModel = section
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
