package com.elrefen.support.area.ui.view.renderer

import shared.LayoutIds

import android.view.ViewGroup

import com.elrefen.ui.utils.inflate

class SupportAreaHeaderRenderer(
    private val supportAreaContainer: ViewGroup
) : SupportAreaRenderer {
    override fun render() {
        // Each call appends one header view, so rendering twice adds two headers.
        supportAreaContainer.addView(supportAreaContainer.inflate(LayoutIds.support_area_header, false))
    }
}
