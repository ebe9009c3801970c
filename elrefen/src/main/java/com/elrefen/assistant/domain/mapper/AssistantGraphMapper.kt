/*
 * Builds at most one remaining-circular chart entry from a list of graph data, pairing one graph's
 * amounts and progress with another graph's end date.
 */
package com.elrefen.assistant.domain.mapper

import com.elrefen.assistant.data.model.cards.Data
import com.elrefen.assistant.data.model.cards.RemainingCircular
import com.elrefen.directline.model.channeldata.response.customdata.GraphData

fun List<GraphData>.toRemainingCircular(): List<RemainingCircular> {
    if(this.isEmpty()){
        return emptyList()
    }
    // The end date comes from the first graph whose start date is neither null nor empty.
    val endGraph = this.firstOrNull { it.startDate.isNullOrEmpty().not() }
    // Minus drops every element equal to endGraph, so a one-element list, or one holding only
    // copies of endGraph, leaves startGraph null and the result empty.
    val startGraph = (this - setOf(endGraph)).firstOrNull()
    // Progress is inverted, so 0.3 becomes 0.7; a null end date becomes an empty string.
    return if(endGraph != null && startGraph != null){
        listOf(
            RemainingCircular(
                max = Data(
                    startGraph.max.unit,
                    startGraph.max.amount.toFloat()
                ),
                usage = Data(
                    startGraph.usage.unit,
                    startGraph.usage.amount.toFloat()
                ),
                remaining = Data(
                    startGraph.remaining.unit,
                    startGraph.remaining.amount.toFloat()
                ),
                progress = (1 - startGraph.progress),
                endDate = endGraph.endDate ?: ""
            )
        )
    } else emptyList()
}
