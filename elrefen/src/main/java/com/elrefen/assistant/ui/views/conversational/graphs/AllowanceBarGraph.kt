/*
 * A ConstraintLayout that inflates a horizontal progress bar, two axis labels and a dates line.
 * Each public property stores its value and pushes it into the matching child view at once. Init
 * also tints the bar's background and progress layers with theme colors.
 */
package com.elrefen.assistant.ui.views.conversational.graphs

import telefonica.de.blau.R
import common.ProgressBarCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrefen.ui.utils.getThemeColor

@SuppressLint("ViewConstructor")
class AllowanceBarGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The initializers assign the backing fields without running the setters, so the lateinit
     * views are only touched by later assignments and by the end of init.
     */
    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value
        }

    var minValue: String = ""
        set(value) {
            field = value
            tvXAxisStart.text = value
        }

    var maxValue: String = ""
        set(value) {
            field = value
            tvXAxisEnd.text = value
        }
    var datesInfo: String = ""
        set(value) {
            field = value
            tvDatesInfo.text = value
        }

    private lateinit var progressBar: ProgressBar
    private lateinit var tvXAxisStart: TextView
    private lateinit var tvXAxisEnd: TextView
    private lateinit var tvDatesInfo: TextView

    init {
        val view = LayoutInflater.from(context)
            .inflate(
              R.layout.assistant_graph_allowance_bar,
                this,
                true
            )
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)!!
        tvXAxisStart = view.findViewById(R.id.xAxiStartIndicator)!!
        tvXAxisEnd = view.findViewById(R.id.xAxiEndIndicator)!!
        tvDatesInfo = view.findViewById(R.id.datesInfo)!!

        // Clears any rotation the layout may have given the bar, so it draws unrotated.
        progressBar.rotation = 0f
        // The cast requires the progress drawable to be a LayerDrawable, and any other type
        // throws. Layer 0 is tinted as the track and layer 1 as the filled part.
        val layerDrawable = progressBar.progressDrawable as LayerDrawable
        val backgroundDrawable = layerDrawable.getDrawable(0)
        val progressDrawable = layerDrawable.getDrawable(1)

        // SRC_IN keeps each layer's shape and alpha but replaces its color with the theme color.
        backgroundDrawable.setColorFilter(
            context.getThemeColor(R.color.colorAssistantChartPrimaryInactive),
            PorterDuff.Mode.SRC_IN
        )

        progressDrawable.setColorFilter(
            context.getThemeColor(R.color.colorAssistantChartPrimaryActive),
            PorterDuff.Mode.SRC_IN
        )
        // progress is still its initial 0 here. On API N and later it goes through
        // ProgressBarCompat.setProgress, while older versions set it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ProgressBarCompat.setProgress(progressBar, progress)
        } else {
            progressBar.progress = progress
        }

        // Writes the empty default strings into the axis labels, clearing any text the layout
        // defined.
        tvXAxisStart.text = minValue
        tvXAxisEnd.text = maxValue
    }
}
