package com.elrefen.assistant.domain.mapper

import com.elrefen.assistant.data.model.cards.Graph
import com.elrefen.directline.model.channeldata.response.customdata.GraphData

/** Turns the usage data the bot sends for a card image into the graphs that replace it. */
open class GraphToGraphComponentMapper {
    open fun map(graphData: List<GraphData>): List<Graph> = graphData.toRemainingCircular()
}
