package com.elrefen.support.area.ui.view.renderer.search

import shared.LayoutIds
import shared.SearchHeaderViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pedrogomez.renderers.Renderer

/**
 * Header row with no per-item binding: the inflated layout is shown as is, whatever the bound
 * SearchHeaderViewModel holds.
 */
internal class SearchTopicHeaderRenderer :
    Renderer<SearchHeaderViewModel>() {
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(LayoutIds.support_area_search_header_row, parent, false)

    override fun setUpView(view: View) {
    }

    override fun hookListeners(view: View) {
    }

    /**
     * Left empty on purpose, since the row does not depend on its content.
     */
    override fun render() {
    }
}
