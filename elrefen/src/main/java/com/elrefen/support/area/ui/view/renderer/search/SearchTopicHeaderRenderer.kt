/*
 * Renders a static header row in search results: it inflates the header layout without attaching
 * it to the parent, and it binds no data and hooks no listeners, so this class never reads its
 * SearchHeaderViewModel content.
 */
package com.elrefen.support.area.ui.view.renderer.search

import OKL.SearchHeaderViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pedrogomez.renderers.Renderer
import telefonica.de.blau.R

internal class SearchTopicHeaderRenderer :
    Renderer<SearchHeaderViewModel>() {
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.support_area_search_header_row, parent, false)

    override fun setUpView(view: View) {
    }

    override fun hookListeners(view: View) {
    }

    override fun render() {
    }
}
