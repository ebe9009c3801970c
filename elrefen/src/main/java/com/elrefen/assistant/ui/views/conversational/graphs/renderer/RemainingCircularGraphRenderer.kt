/*
 * Creates a RemainingCircularGraph view for a RemainingCircular card. It sets its progress,
 * remaining text, expiry text and fill color, all computed by RemainingCircularGraphDataProvider.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import android.view.View
import com.elrefen.assistant.data.model.cards.RemainingCircular
import com.elrefen.assistant.ui.views.conversational.graphs.RemainingCircularGraph
import javax.inject.Inject

class RemainingCircularGraphRenderer
@Inject constructor(
    private val context: Context,
    private val remainingCircularGraphDataProvider: RemainingCircularGraphDataProvider
) {

    // Each call returns a new view. Progress 0.15 becomes 15, which is at most 20, so the fill is
    // the secondary active color.
    fun render(graphData: RemainingCircular): View {
        return RemainingCircularGraph(context).apply {
            setProgress(remainingCircularGraphDataProvider.calculateProgress(graphData.progress))
            setRemainingValue(remainingCircularGraphDataProvider.getRemainingValue(graphData))
            setExpiresDate(remainingCircularGraphDataProvider.getExpiresDate(graphData))
            setFillBackgroundCircleColor(remainingCircularGraphDataProvider.getFillColor(graphData))
        }
    }
}
