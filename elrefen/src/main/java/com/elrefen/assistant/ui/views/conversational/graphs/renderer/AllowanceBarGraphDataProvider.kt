/*
 * Produces the date-range line and the maximum and minimum labels for the horizontal allowance bar
 * from an AllowanceBar card. It uses Context string resources and AssistantDateTimeUtils for both
 * dates.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer

import android.content.Context
import com.elrefen.assistant.data.model.cards.AllowanceBar
import com.elrefen.assistant.utils.AssistantDateTimeUtils
import javax.inject.Inject
import telefonica.de.blau.R
class AllowanceBarGraphDataProvider
@Inject constructor(
    private val context: Context,
    private val assistantDateTimeUtils: AssistantDateTimeUtils
) : GraphDataProvider() {

    // The start label, start date, end label and end date are joined by single spaces, in that
    // order.
    internal fun getDatesInfo(graphData: AllowanceBar): String {
        return "${context.getString(R.string.assistant_graphs_allowance_start)} " +
            "${assistantDateTimeUtils.formatAssistantAllowanceDate(graphData.startDate)} " +
            "${context.getString(R.string.assistant_graphs_allowance_end)} " +
            assistantDateTimeUtils.formatAssistantAllowanceDate(graphData.endDate)
    }

    internal fun getMaxText(graphData: AllowanceBar): String {
        return when {
            // max.value must be non-null, because the !! throws otherwise. Zero, finite positive
            // values and positive infinity print as number and unit. Negative values and NaN, for
            // example -1, show the unlimited text.
            graphData.max.value!! in 0F..Float.MAX_VALUE ||
                graphData.max.value == Float.POSITIVE_INFINITY ->
                "${formatValue(graphData.max.value)} ${graphData.max.locatedUnit}"
            else -> context.getString(R.string.assistant_graphs_unlimited)
        }
    }

    // Always zero followed by the min unit. min.value is never read.
    internal fun getMinText(graphData: AllowanceBar) = "0 ${graphData.min.locatedUnit}"
}
