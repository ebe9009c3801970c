/*
 * Wraps the detail activity's intent builder in an open, injectable callable, passing the context
 * and all five arguments through unchanged.
 */
package com.elrefen.explore.detail.navigation

import android.content.Context
import android.content.Intent
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity

open class GetOpenDetailIntent(private val context: Context) {
    open operator fun invoke(id: String, type: String, title: String, selectedCategoryId: String, selectedCategoryName: String): Intent {
        return ExploreDetailActivity.buildIntent(context, id, type, title, selectedCategoryId, selectedCategoryName)
    }
}
