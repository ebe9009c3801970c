/*
 * Supplies the default category title, the offers navigation string, through an overridable
 * resource lookup.
 */
package com.elrefen.explore.content.ui.viewmodel.factory

import telefonica.de.blau.R

import com.elrefen.core.util.ResourceProvider

open class CategoryTitleProvider(
    private val resourceProvider: ResourceProvider
) {
    open fun getDefaultTitle() = resourceProvider.getString(R.string.main_navigation_title_offers)
}
