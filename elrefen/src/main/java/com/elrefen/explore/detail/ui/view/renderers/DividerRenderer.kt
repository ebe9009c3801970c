/*
 * Adds the divider layout to the container, passing true as inflate's second argument, and binds
 * no data.
 */
package com.elrefen.explore.detail.ui.view.renderers

import android.view.View
import android.view.ViewGroup
import telefonica.de.blau.R
import com.elrefen.ui.utils.inflate

class DividerRenderer {

    fun render(container: ViewGroup) {
        container.inflate(R.layout.explore_detail_divider, true)
    }
}
