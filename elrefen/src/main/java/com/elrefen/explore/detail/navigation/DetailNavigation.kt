package com.elrefen.explore.detail.navigation

import android.content.Context
import android.content.Intent
import com.elrefen.explore.content.ui.viewmodel.factory.CategoryTitleProvider

/**
 * Opens an item's explore detail from outside the feed (a link): no category was chosen, so the
 * screen is titled and tracked under the explore section's own title.
 */
open class DetailNavigation(
    private val context: Context,
    private val getOpenDetailIntent: GetOpenDetailIntent,
    private val categoryTitleProvider: CategoryTitleProvider
) {
    open fun open(id: String, type: String) {
        val title = categoryTitleProvider.getDefaultTitle()
        context.startActivity(getOpenDetailIntent(id, type, title, "", title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
