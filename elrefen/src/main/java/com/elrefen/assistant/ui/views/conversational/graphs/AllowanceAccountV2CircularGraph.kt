/*
 * Inflates its layout into this RelativeLayout and keeps three child views: a circular chart, a
 * usage text and a renew-date text. Each setter writes its value straight into one of these views.
 * The chart's background ring color is set once, in init.
 */
package com.elrefen.assistant.ui.views.conversational.graphs

import telefonica.de.blau.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrefen.ui.utils.getThemeColor

class AllowanceAccountV2CircularGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private lateinit var circularView: CircularChartView
    private lateinit var tvUsage: TextView
    private lateinit var tvRenewDate: TextView

    init {
        val view = LayoutInflater.from(context)
            .inflate(
              R.layout.assistant_graph_allowance_account_v2_circular,
                this,
                true
            )
        // Every lookup uses !!, so a layout without any of these ids throws while the view is
        // being built.
        circularView = view.findViewById(R.id.circular_bar)!!
        tvUsage = view.findViewById(R.id.usage)!!
        tvRenewDate = view.findViewById(R.id.renew_date)!!
        circularView.backgroundStrokeColor =
            context.getThemeColor(R.color.colorAssistantChartCircleBackground)
    }

    fun setRenewDate(renewDate: String) {
        tvRenewDate.text = renewDate
    }

    fun setUsageValue(usageValue: String) {
        tvUsage.text = usageValue
    }

    /**
     * The argument is a color resource id, not a packed color value; it is resolved through
     * getThemeColor before it reaches the chart.
     */
    fun setFillBackgroundCircleColor(color: Int) {
        circularView.fillStrokeColor =
            context.getThemeColor(color)
    }

    /**
     * The chart reads this as a percentage and redraws itself when it is set.
     */
    fun setProgress(progress: Int) {
        circularView.progress = progress
    }
}
