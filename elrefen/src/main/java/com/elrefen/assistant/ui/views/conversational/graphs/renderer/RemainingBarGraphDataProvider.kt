/*
 * Computes the end labels, remaining value and unit, and both colors for a remaining bar from a
 * RemainingBar card. Every method except getRemainingUnit first checks isDays(). In day mode the
 * bar ends are start and end dates and the secondary colors apply. Otherwise the ends are amounts
 * and the primary colors apply. For amounts, a max that is zero, finite positive or positive
 * infinity counts as limited, and any other max counts as unlimited.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import com.elrefen.assistant.data.model.cards.RemainingBar
import com.elrefen.assistant.data.model.cards.isDays
import com.elrefen.assistant.utils.AssistantDateTimeUtils
import javax.inject.Inject
import telefonica.de.blau.R
class RemainingBarGraphDataProvider
@Inject constructor(
    private val assistantDateTimeUtils: AssistantDateTimeUtils,
    private val context: Context
) : GraphDataProvider() {

    internal fun getBackgroundColor(graphData: RemainingBar): Int {
        return when {
            graphData.isDays() -> R.color.colorAssistantChartSecondaryInactive
            else -> R.color.colorAssistantChartPrimaryInactive
        }
    }

    internal fun getBundleInit(graphData: RemainingBar): String {
        return when {
            // In day mode startDate must be non-null, because the !! throws otherwise.
            graphData.isDays() -> assistantDateTimeUtils.formatAssistantDateToDayAndMonth(graphData.startDate!!)
            else -> when {
                // This method is the only one that handles a null max: it shows zero in the max
                // unit before the range check runs.
                graphData.max.value == null -> "0 ${graphData.max.locatedUnit}"
                // In amount mode the left end shows the full max. For a max of 5, the left end
                // shows 5 with its unit and getBundleLimit shows 0. When unlimited, the left end
                // shows the unlimited text and the right end is empty.
                graphData.max.value!! in 0F..Float.MAX_VALUE ||
                    graphData.max.value == Float.POSITIVE_INFINITY ->
                    "${formatValue(graphData.max.value)} ${graphData.max.locatedUnit}"
                else -> context.getString(R.string.assistant_graphs_unlimited)
            }
        }
    }

    internal fun getBundleLimit(graphData: RemainingBar): String {
        return when {
            // In day mode endDate must be non-null. Outside day mode, max.value must be non-null.
            graphData.isDays() -> assistantDateTimeUtils.formatAssistantDateToDayAndMonth(graphData.endDate!!)
            else -> when {
                graphData.max.value!! in 0F..Float.MAX_VALUE ||
                    graphData.max.value == Float.POSITIVE_INFINITY ->
                    "0 ${graphData.max.locatedUnit}"
                else -> ""
            }
        }
    }

    internal fun getFillColor(graphData: RemainingBar): Int {
        return when {
            graphData.isDays() -> R.color.colorAssistantChartSecondaryActive
            else -> R.color.colorAssistantChartPrimaryActive
        }
    }

    internal fun getRemainingUnit(graphData: RemainingBar): String {
        return graphData.remaining.locatedUnit
    }

    internal fun getRemainingValue(graphData: RemainingBar): String {
        return when {
            // Returns only the number, because the unit is supplied by getRemainingUnit. A
            // negative or NaN max shows the infinity sign instead.
            graphData.max.value!! in 0F..Float.MAX_VALUE ||
                graphData.max.value == Float.POSITIVE_INFINITY ->
                formatValue(graphData.remaining.value)
            else -> "\u221e"
        }
    }
}
