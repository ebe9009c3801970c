/*
 * Draws one graph by choosing, from its runtime type, one of five typed renderers injected here.
 * Any other type falls to the unknown renderer, which returns an empty view with visibility GONE.
 * This class is the CardGraphRenderer that card drawing uses for each graph.
 */
package com.elrefen.assistant.ui.views.conversational.graphs

import android.view.View
import com.elrefen.assistant.data.model.cards.AllowanceAccountV2Circular
import com.elrefen.assistant.data.model.cards.AllowanceBar
import com.elrefen.assistant.data.model.cards.Graph
import com.elrefen.assistant.data.model.cards.RemainingAccountV2Circular
import com.elrefen.assistant.data.model.cards.RemainingBar
import com.elrefen.assistant.data.model.cards.RemainingCircular
import com.elrefen.assistant.ui.cards.renderers.CardGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceAccountV2CircularGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceBarGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingAccountV2CircularGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingBarGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingCircularGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.UnknownBarGraphRenderer

/** Draws each graph with the renderer of its type. */
class AssistantCardGraphCardRenderer(
    private val allowanceBarRenderer: AllowanceBarGraphRenderer,
    private val remainingBarRenderer: RemainingBarGraphRenderer,
    private val unknownBarRenderer: UnknownBarGraphRenderer,
    private val remainingCircularRenderer: RemainingCircularGraphRenderer,
    private val allowanceAccountV2Renderer: AllowanceAccountV2CircularGraphRenderer,
    private val remainingAccountV2Renderer: RemainingAccountV2CircularGraphRenderer
) : CardGraphRenderer {
    /**
     * The type checks run from top to bottom and the first match wins. For example, a
     * RemainingCircular graph goes to remainingCircularRenderer. A Graph subtype with no branch
     * here reaches else and is drawn as a GONE view that takes no room, so each new graph type
     * needs its own branch to show.
     */
    override fun render(graph: Graph): View = when (graph) {
        is AllowanceBar -> allowanceBarRenderer.render(graph)
        is RemainingBar -> remainingBarRenderer.render(graph)
        is RemainingCircular -> remainingCircularRenderer.render(graph)
        is AllowanceAccountV2Circular -> allowanceAccountV2Renderer.render(graph)
        is RemainingAccountV2Circular -> remainingAccountV2Renderer.render(graph)
        else -> unknownBarRenderer.render()
    }
}
