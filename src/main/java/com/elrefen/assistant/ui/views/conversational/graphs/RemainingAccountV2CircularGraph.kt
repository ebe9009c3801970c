package com.elrefen.assistant.ui.views.conversational.graphs

import common.Colors
import common.IdRes
import common.LayoutRes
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
            LayoutRes.assistant_graph_remaining_account_v2_circular,
            this,
            true
        )

        circularView = v.findViewById(IdRes.circular_bar)
        tvRemaining = v.findViewById(IdRes.remaining)
        tvExpiresDate = v.findViewById(IdRes.expires_date)

        // The track color is fixed here at construction; only the fill color can be changed later.
        circularView.setBackgroundStrokeColor(
            getThemeColor(context, Colors.colorAssistantChartCircleBackground))
    }

    /**
     * Null hides the date with GONE so it takes no layout space; any non-null value, even an empty
     * one, shows it again.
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
     * The value goes through getThemeColor, so pass what that function resolves rather than a
     * ready color.
     */
    fun setFillBackgroundCircleColor(color: Int) {
        circularView.setFillStrokeColor(getThemeColor(context, color))
    }

    fun setProgress(progress: Int) {
        circularView.setProgress(progress)
    }
}
