/*
 * A compound view that shows a circular chart with a remaining-amount label and an optional
 * expiry-date label. The init block inflates its layout into this RelativeLayout, binds the three
 * child views and sets the chart's background stroke color once. After that, each public setter
 * writes straight to one child view, so the setters can be called in any order.
 */
package com.elrefen.assistant.ui.views.conversational.graphs

import telefonica.de.blau.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrefen.ui.utils.getThemeColor

class RemainingAccountV2CircularGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val circularView: CircularChartView
    private val tvRemaining: TextView
    private val tvExpiresDate: TextView

    init {
        val v = LayoutInflater.from(context).inflate(
          R.layout.assistant_graph_remaining_account_v2_circular,
            this,
            true
        )

        // The !! makes a layout without one of these ids fail when the view is built, not on a
        // later setter call.
        circularView = v.findViewById(R.id.circular_bar)!!
        tvRemaining = v.findViewById(R.id.remaining)!!
        tvExpiresDate = v.findViewById(R.id.expires_date)!!

        // The background ring color is fixed here, and only the fill color can be changed later.
        circularView.backgroundStrokeColor =
            getThemeColor(context, R.color.colorAssistantChartCircleBackground)
    }

    /**
     * A null date sets the label to GONE, so it takes no layout space. A non-null date sets it
     * back to VISIBLE, because an earlier null call may have hidden it.
     */
    fun setExpiresDate(expiresDate: String?) {
        if (expiresDate == null) {
            tvExpiresDate.visibility = View.GONE
        } else {
            tvExpiresDate.visibility = View.VISIBLE
            tvExpiresDate.text = expiresDate
        }
    }

    fun setRemainingValue(remainingValue: String) {
        tvRemaining.text = remainingValue
    }

    /**
     * The argument goes through getThemeColor in the same way as the R.color id in init, so
     * callers pass that kind of value rather than a final color.
     */
    fun setFillBackgroundCircleColor(color: Int) {
        circularView.fillStrokeColor = getThemeColor(context, color)
    }

    fun setProgress(progress: Int) {
        circularView.progress = progress
    }
}
