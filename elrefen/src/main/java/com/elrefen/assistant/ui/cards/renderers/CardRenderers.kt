package com.elrefen.assistant.ui.cards.renderers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.elrefen.assistant.data.model.cards.CardAction
import com.elrefen.assistant.data.model.cards.CardActionOpenUrl
import com.elrefen.assistant.data.model.cards.CardActionSubmit
import com.elrefen.assistant.data.model.cards.CardColumnSet
import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardContainer
import com.elrefen.assistant.data.model.cards.CardFactSet
import com.elrefen.assistant.data.model.cards.CardGraph
import com.elrefen.assistant.data.model.cards.CardGraphContainer
import com.elrefen.assistant.data.model.cards.CardImage
import com.elrefen.assistant.data.model.cards.CardImageSet
import com.elrefen.assistant.data.model.cards.CardText
import com.elrefen.assistant.data.model.cards.Graph

/** Draws one part of a card with the renderer of its kind; a part of no known kind draws as nothing. */
class CardComponentRenderer(
    private val columnSetRenderer: CardColumnSetRenderer,
    private val containerRenderer: CardContainerRenderer,
    private val imageRenderer: CardImageRenderer,
    private val textRenderer: CardTextRenderer,
    private val factSetRenderer: CardFactSetRenderer,
    private val graphsRenderer: CardGraphsRenderer,
    private val context: Context
) {
    fun render(component: CardComponent): View = when (component) {
        is CardColumnSet -> columnSetRenderer.render(component)
        is CardContainer -> containerRenderer.render(component)
        is CardImage -> imageRenderer.render(component)
        is CardImageSet -> containerRenderer.render(CardContainer(component.cardImages, null, component.spacing, component.hasSeparator))
        is CardText -> textRenderer.render(component)
        is CardFactSet -> factSetRenderer.render(component)
        is CardGraphContainer -> graphsRenderer.render(component.graphs)
        is CardGraph -> graphsRenderer.render(listOf(component.graph))
        else -> View(context)
    }
}

/** Draws the action of a card with the renderer of its kind. */
class CardActionRenderer(
    private val context: Context,
    private val submitRenderer: CardActionSubmitRenderer,
    private val openUrlRenderer: CardActionOpenUrlRenderer
) {
    fun render(action: CardAction, parent: ViewGroup): View = when (action) {
        is CardActionOpenUrl -> openUrlRenderer.render(action, parent)
        is CardActionSubmit -> submitRenderer.render(action, parent)
        else -> View(context)
    }
}

/** Draws one graph of a card. */
interface CardGraphRenderer {
    fun render(graph: Graph): View
}

/** What a link of a card asks when it needs the user's permission for a service. */
class ServicePermissionsRequest

/** Draws one fact of a fact set as a row, "title: value", in the given layout. */
class CardFactRenderer {
    fun render(parent: ViewGroup, fact: com.elrefen.assistant.data.model.cards.CardFact) {
        parent.addView(android.widget.TextView(parent.context).apply {
            text = listOfNotNull(fact.title, fact.value).joinToString(": ")
        })
    }
}
