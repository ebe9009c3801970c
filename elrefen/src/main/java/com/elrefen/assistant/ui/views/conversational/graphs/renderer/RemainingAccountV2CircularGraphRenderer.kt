/*
 * Creates a RemainingAccountV2CircularGraph view for a RemainingAccountV2Circular card. Through
 * the view's setters it passes progress, the remaining text, a renewal text that may be null, and
 * the fill color, all from RemainingAccountV2CircularGraphDataProvider.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import android.view.View
import com.elrefen.assistant.data.model.cards.RemainingAccountV2Circular
import com.elrefen.assistant.ui.views.conversational.graphs.RemainingAccountV2CircularGraph
import javax.inject.Inject

class RemainingAccountV2CircularGraphRenderer
@Inject constructor(
    private val context: Context,
    private val dataProvider: RemainingAccountV2CircularGraphDataProvider
) {

    fun render(graphData: RemainingAccountV2Circular): View {
        return RemainingAccountV2CircularGraph(context).apply {
            setProgress(dataProvider.calculateProgress(graphData.progress))
            setRemainingValue(dataProvider.getRemainingValue(graphData))
            // getRenewDate returns null when the card has no end date, and the view receives that
            // null.
            setExpiresDate(dataProvider.getRenewDate(graphData))
            setFillBackgroundCircleColor(dataProvider.getFillColor(graphData))
        }
    }
}
