/*
 * Stacks one view per Graph vertically in a RelativeLayout, each anchored below the previous one.
 * CardGraphRenderer draws each graph, and ViewIdGenerator gives it a fresh id so the next view can
 * point a BELOW rule at it.
 */
package com.elrefen.assistant.ui.cards.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import telefonica.de.blau.R
import com.elrefen.assistant.data.model.cards.Graph
import com.elrefen.assistant.ui.ViewIdGenerator

class CardGraphsRenderer(
    private val context: Context,
    private val cardRenderer: CardGraphRenderer
) {
    fun render(cardGraphs: List<Graph>): View {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        (relativeLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            // Margins apply only with two or more graphs. A single graph gets none; an empty list
            // returns an empty layout.
            if (cardGraphs.size > 1) {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.space_6dp)
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.space_12dp)
            }
        }
        // Setting the same params object again makes the view pick up the margins changed in place
        // above.
        relativeLayout.layoutParams = relativeLayout.layoutParams

        var previousView: View? = null
        for (graph in cardGraphs) {
            val graphView = cardRenderer.render(graph)
            graphView.id = ViewIdGenerator.getRandomId()
            // Keeps params the graph renderer set; if they are not RelativeLayout.LayoutParams,
            // the cast throws.
            val params =
                (graphView.layoutParams ?: RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )) as RelativeLayout.LayoutParams

            // The first graph has no rule and sits at the top. For A, B, C, B goes below A and C
            // below B.
            if (previousView != null) {
                params.addRule(RelativeLayout.BELOW, previousView.id)
            }
            relativeLayout.addView(graphView, params)

            previousView = graphView
        }
        return relativeLayout
    }
}
