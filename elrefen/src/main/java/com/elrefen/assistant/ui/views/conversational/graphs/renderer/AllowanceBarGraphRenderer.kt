/*
 * Creates an AllowanceBarGraph view for an AllowanceBar card and copies onto it the progress
 * percentage and the three labels computed by AllowanceBarGraphDataProvider.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import android.view.View
import com.elrefen.assistant.data.model.cards.AllowanceBar
import com.elrefen.assistant.ui.views.conversational.graphs.AllowanceBarGraph
import javax.inject.Inject

class AllowanceBarGraphRenderer
@Inject constructor(
    private val context: Context,
    private val allowanceBarGraphDataProvider: AllowanceBarGraphDataProvider
) {

    // Returns a new view on each call. Progress 0.42 becomes 42. The max label needs a non-null
    // max.
    fun render(graphData: AllowanceBar): View {
        return AllowanceBarGraph(context).apply {
            progress = allowanceBarGraphDataProvider.calculateProgress(graphData.progress)
            minValue = allowanceBarGraphDataProvider.getMinText(graphData)
            maxValue = allowanceBarGraphDataProvider.getMaxText(graphData)
            datesInfo = allowanceBarGraphDataProvider.getDatesInfo(graphData)
        }
    }
}
