/*
 * Appends one divider view, inflated from the support area divider layout, to the end of the
 * container on each render.
 */
package com.elrefen.support.area.ui.view.renderer


import android.view.ViewGroup

import com.elrefen.ui.utils.inflate
import telefonica.de.blau.R

class SupportAreaDividerRenderer(
    private val supportAreaContainer: ViewGroup
) : SupportAreaRenderer {
    override fun render() {
        supportAreaContainer.addView(supportAreaContainer.inflate(R.layout.support_area_divider, false))
    }
}
