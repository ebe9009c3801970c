/*
 * Builds the fill color, renewal text and usage text for the circular V2 allowance graph from an
 * AllowanceAccountV2Circular card. Strings come from the Context, and the end date is formatted by
 * AssistantDateTimeUtils. Each method reads only the card and returns one value. Percentages and
 * number text come from GraphDataProvider.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import com.elrefen.assistant.data.model.cards.AllowanceAccountV2Circular
import com.elrefen.assistant.utils.AssistantDateTimeUtils
import javax.inject.Inject
import telefonica.de.blau.R
class AllowanceAccountV2CircularGraphDataProvider
@Inject constructor(
    private val context: Context,
    private val assistantDateTimeUtils: AssistantDateTimeUtils
) : GraphDataProvider() {

    // Only a percentage of exactly 100 gets the danger color. For example, 0.85 becomes 85 and 1.2
    // becomes 120, and both get the warning color because they are at least 80. Below 80 the color
    // is primary.
    fun getFillColor(graphData: AllowanceAccountV2Circular): Int {
        return when {
            calculateProgress(graphData.progress) == LIMIT_REACHED -> R.color.colorAssistantChartCircleDanger
            calculateProgress(graphData.progress) >= ALMOST_LIMIT -> R.color.colorAssistantChartCircleWarning
            else -> R.color.colorAssistantChartCirclePrimary
        }
    }

    fun getRenewDate(graphData: AllowanceAccountV2Circular): String {
        val renewDate = assistantDateTimeUtils.formatAssistantCircularAccountV2GraphDate(graphData.endDate)
        return "${context.getString(R.string.assistant_graphs_renew)} $renewDate"
    }

    fun getUsageValue(graphData: AllowanceAccountV2Circular): String {
        // A null max counts as 0, so it still shows as a usage pair. Only a negative max shows the
        // unlimited text.
        val max: Float = graphData.max.value ?: DEFAULT_VALUE

        return when {
            max < DEFAULT_VALUE -> context.getString(R.string.assistant_graphs_unlimited)
            else -> {
                // Each side is the number with up to two decimals followed by its unit, for
                // example "1.5" plus the usage unit. A null usage value gives an empty number.
                val usage = "${formatValue(graphData.usage.value)} ${graphData.usage.locatedUnit}"
                val maximum = "${formatValue(graphData.max.value)} ${graphData.max.locatedUnit}"
                context.getString(R.string.assistant_graphs_usage, usage, maximum)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0F
        private const val LIMIT_REACHED = 100
        private const val ALMOST_LIMIT = 80
    }
}
