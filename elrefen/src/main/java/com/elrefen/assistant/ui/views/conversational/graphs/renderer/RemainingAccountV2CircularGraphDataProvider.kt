/*
 * Computes the fill color, remaining text and renewal text for the circular V2 remaining graph
 * from a RemainingAccountV2Circular card. Strings, including the plural form, come through
 * ResourceProvider, and the end date is formatted by AssistantDateTimeUtils.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import com.elrefen.assistant.data.model.cards.RemainingAccountV2Circular
import com.elrefen.assistant.utils.AssistantDateTimeUtils
import com.elrefen.core.util.ResourceProvider
import javax.inject.Inject
import telefonica.de.blau.R
class RemainingAccountV2CircularGraphDataProvider
@Inject constructor(
    private val assistantDateTimeUtils: AssistantDateTimeUtils,
    private val resourceProvider: ResourceProvider
) : GraphDataProvider() {

    fun getFillColor(graphData: RemainingAccountV2Circular): Int {
        return when {
            // The check is strictly greater: 0.21 becomes 21 and stays primary, while 0.2 becomes
            // 20 and switches to warning.
            calculateProgress(graphData.progress) > LIMITE_NEAR -> R.color.colorAssistantChartCirclePrimary
            else -> R.color.colorAssistantChartCircleWarning
        }
    }

    internal fun getRemainingValue(graphData: RemainingAccountV2Circular): String {
        // A null max counts as 0, and only a negative max shows the unlimited text.
        val max: Float = graphData.max.value ?: DEFAULT_VALUE

        return when {
            max < DEFAULT_VALUE -> resourceProvider.getString(R.string.assistant_graphs_unlimited)
            else -> {
                val remaining = "${formatValue(graphData.remaining.value)} ${graphData.remaining.locatedUnit}"
                val total = "${formatValue(graphData.max.value)} ${graphData.max.locatedUnit}"
                // The plural quantity is remaining truncated to an Int, so 1.9 picks the form for
                // 1. A null remaining uses quantity 0 and an empty number.
                resourceProvider.getQuantityString(R.plurals.assistant_graphs_remaining, graphData.remaining.value?.toInt() ?: 0, remaining, total)
            }
        }
    }

    // Returns null when the card has no end date. Otherwise it returns the renew label, a space
    // and the formatted date.
    internal fun getRenewDate(graphData: RemainingAccountV2Circular): String? {
        return graphData.endDate?.let { endDate ->
            val renewDate = assistantDateTimeUtils.formatAssistantCircularAccountV2GraphDate(endDate)
            "${resourceProvider.getString(R.string.assistant_graphs_renew)} $renewDate"
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0F
        private const val LIMITE_NEAR = 20
    }
}
