/*
 * Creates a RemainingBarGraph view for a RemainingBar card. It fills in the progress, both end
 * labels, the remaining value and unit, and both bar colors, all from
 * RemainingBarGraphDataProvider.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import android.view.View
import com.elrefen.assistant.data.model.cards.RemainingBar
import com.elrefen.assistant.ui.views.conversational.graphs.RemainingBarGraph
import javax.inject.Inject

class RemainingBarGraphRenderer
@Inject constructor(
    private val context: Context,
    private val dataProvider: RemainingBarGraphDataProvider
) {

    fun render(graphData: RemainingBar): View {
        return RemainingBarGraph(context).apply {
            // Progress is a whole percent, and the fraction is truncated: 0.375 becomes 37.
            progress = dataProvider.calculateProgress(graphData.progress)
            // These end labels are dates in day mode and amounts otherwise. The provider decides
            // this on each call through isDays().
            bundleInit = dataProvider.getBundleInit(graphData)
            bundleLimit = dataProvider.getBundleLimit(graphData)
            remainingUnit = dataProvider.getRemainingUnit(graphData)
            remainingValue = dataProvider.getRemainingValue(graphData)
            backgroundBarColor = dataProvider.getBackgroundColor(graphData)
            fillBackgroundBarColor = dataProvider.getFillColor(graphData)
        }
    }
}
