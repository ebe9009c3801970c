/*
 * Driven by the support tab's presenter; the renderer factory also hands it to section renderers,
 * and the search has its own loading, error and results calls.
 */
package com.elrefen.support.area.ui.view

import com.elrefen.support.area.ui.viewmodels.SearchTopicRowViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaViewModel

/** The support tab's screen, as its presenter drives it. */
interface SupportAreaView {
    fun showLoading()
    fun showLoadingSearch()
    fun hideLoading()
    fun showError()
    fun showSearchError()
    fun showSearchResults(topics: List<SearchTopicRowViewModel>)
    fun showSupportArea(viewModel: SupportAreaViewModel)
    fun showSearch()
}
