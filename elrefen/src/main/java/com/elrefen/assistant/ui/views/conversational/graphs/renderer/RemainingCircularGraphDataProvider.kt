/*
 * Computes the expiry text, fill color and remaining text for the circular remaining graph from a
 * RemainingCircular card. It uses Context strings and AssistantDateTimeUtils for the end date.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import com.elrefen.assistant.data.model.cards.RemainingCircular
import com.elrefen.assistant.utils.AssistantDateTimeUtils
import javax.inject.Inject
import telefonica.de.blau.R
class RemainingCircularGraphDataProvider
@Inject constructor(
    private val context: Context,
    private val assistantDateTimeUtils: AssistantDateTimeUtils
) : GraphDataProvider() {

    internal fun getExpiresDate(graphData: RemainingCircular): String {
        // endDate is passed on as it is, and the expires label is placed before it with one space.
        val expiresDate = assistantDateTimeUtils.formatAssistantCircularGraphDate(graphData.endDate)
        return "${context.getString(R.string.assistant_graphs_expires)} $expiresDate"
    }

    fun getFillColor(graphData: RemainingCircular): Int {
        return when {
            // The check is strictly greater: 0.21 becomes 21 and gets the primary active color,
            // while 20 or less gets the secondary active color.
            calculateProgress(graphData.progress) > LIMITE_NEAR -> R.color.colorAssistantChartPrimaryActive
            else -> R.color.colorAssistantChartSecondaryActive
        }
    }

    internal fun getRemainingValue(graphData: RemainingCircular): String {
        // A null max counts as 0, and only a negative max shows the unlimited text.
        val max: Float = graphData.max.value ?: 0F

        return when {
            max < 0F -> context.getString(R.string.assistant_graphs_unlimited)
            else -> {
                // The result is the remaining amount and unit, then the left string, then the
                // total and unit, joined by spaces.
                val remaining = "${formatValue(graphData.remaining.value)} ${graphData.remaining.locatedUnit}"
                val total = "${formatValue(graphData.max.value)} ${graphData.max.locatedUnit}"
                "$remaining ${context.getString(R.string.assistant_graphs_left)} $total"
            }
        }
    }

    companion object {
        private const val LIMITE_NEAR = 20
    }
}
