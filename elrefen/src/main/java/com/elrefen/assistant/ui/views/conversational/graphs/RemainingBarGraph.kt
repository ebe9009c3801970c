/*
 * A horizontal bar gauge inside a ConstraintLayout, with labels for the remaining value and unit
 * and for the bundle's start and limit. Each public property's setter pushes its new value
 * straight into the matching child view. The two color properties instead re-run
 * applyProgressStyle, which tints the layers of the bar's drawable and applies the current
 * progress again. Default values such as = 0 set the backing fields without calling the setters,
 * so these properties are safe to declare before the views they touch are bound in init.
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
class RemainingBarGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This setter moves the bar with no animation. Animated movement happens only through
     * applyProgressStyle, when a color is set.
     */
    var progress = 0
        set(value) {
            field = value
            progressBar.progress = field
        }
    /**
     * Null leaves this layer's existing tint alone. Each assignment restyles both layers and
     * re-applies progress.
     */
    var backgroundBarColor: Int? = null
        set(value) {
            field = value
            applyProgressStyle()
        }
    
    var fillBackgroundBarColor: Int? = null
        set(value) {
            field = value
            applyProgressStyle()
        }
    
    
    var remainingValue = ""
        set(value) {
            field = value
            tvRemainingValue.text = field
        }
    
    var remainingUnit = ""
        set(value) {
            field = value
            tvRemainingUnit.text = field
        }
    
    var bundleInit= ""
        set(value) {
            field = value
            tvBundleInit.text = field
        }
    
    var bundleLimit = ""
        set(value) {
            field = value
            tvBundleLimit.text = field
        }
    
    private val tvRemainingValue: TextView
    private val tvRemainingUnit: TextView
    private val progressBar: ProgressBar
    private val tvBundleInit: TextView
    private val tvBundleLimit: TextView

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.assistant_graph_remaining_bar, this, true)

        tvRemainingValue = v.findViewById(R.id.tvRemainingValue)!!
        tvRemainingUnit = v.findViewById(R.id.tvRemainingUnit)!!
        progressBar = v.findViewById(R.id.progressBar)!!
        tvBundleInit = v.findViewById(R.id.tvBundleInit)!!
        tvBundleLimit = v.findViewById(R.id.tvBundleLimit)!!
    }

    @SuppressLint("NewApi")
    fun applyProgressStyle() {
        // The 180-degree turn makes the fill grow from the opposite end of the bar.
        progressBar.rotation = 180F
        // The cast and the indexes below require the layout's progress drawable to be a
        // LayerDrawable whose layer 0 is the track and layer 1 is the fill; any other drawable
        // throws here.
        val bars = progressBar.progressDrawable as LayerDrawable

        val backgroundBar = bars.getDrawable(0)
        val fillBar = bars.getDrawable(1)

        backgroundBarColor?.apply {
            // SRC_IN keeps the layer's shape and alpha and swaps in the new color.
            backgroundBar.setColorFilter(getThemeColor(context, this), PorterDuff.Mode.SRC_IN)
        }

        fillBackgroundBarColor?.apply {
            fillBar.setColorFilter(getThemeColor(context, this), PorterDuff.Mode.SRC_IN)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Animated progress update is only available from API 24
            ProgressBarCompat.setProgressAnimated(progressBar, progress)
        } else {
            // Below API 24 the bar jumps straight to the value.
            progressBar.progress = progress
        }
    }

    companion object
}
