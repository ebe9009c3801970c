/*
 * Adds a fixed spacer layout to the support area container, with no data, no listeners and nothing
 * to tear down.
 */
package com.elrefen.support.area.ui.view.renderer


import android.view.View
import android.view.ViewGroup

import com.elrefen.ui.utils.inflate
import telefonica.de.blau.R

class SupportAreaSpacerRenderer(
    private val supportAreaContainer: ViewGroup
) : SupportAreaRenderer {

    override fun render() {
        supportAreaContainer.addView(supportAreaContainer.inflate(R.layout.support_area_spacer))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
