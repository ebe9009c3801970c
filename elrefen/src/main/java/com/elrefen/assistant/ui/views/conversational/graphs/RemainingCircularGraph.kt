/*
 * A circular chart with a remaining-amount label and an expiry label, built by inflating a layout
 * into a RelativeLayout. The init block binds the child views and sets the chart's inactive
 * background ring color. Each setter forwards its value to one child view.
 */
package com.elrefen.assistant.ui.views.conversational.graphs

import telefonica.de.blau.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrefen.ui.utils.getThemeColor

class RemainingCircularGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var circularView: CircularChartView
    private var tvRemaining: TextView
    private var tvExpiresDate: TextView

    init {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.assistant_graph_remaining_circular, this, true)

        circularView = v.findViewById(R.id.circular_bar)!!
        tvRemaining = v.findViewById(R.id.remaining)!!
        tvExpiresDate = v.findViewById(R.id.expires_date)!!

        // The ring behind the fill takes the inactive primary color, and only the fill color can
        // be set later.
        circularView.backgroundStrokeColor =
            getThemeColor(context, R.color.colorAssistantChartPrimaryInactive)
    }

    /**
     * The parameter is non-null and the label's visibility is never changed, so the date label is
     * always shown.
     */
    fun setExpiresDate(expiresDate: String) {
        tvExpiresDate.text = expiresDate
    }

    fun setRemainingValue(remainingValue: String) {
        tvRemaining.text = remainingValue
    }

    /**
     * The value passes through getThemeColor, in the same way as the R.color id used in init.
     */
    fun setFillBackgroundCircleColor(color: Int) {
        circularView.fillStrokeColor = getThemeColor(context, color)
    }

    fun setProgress(progress: Int) {
        circularView.progress = progress
    }
}
