/*
 * A TableLayout that inflates a swatch-and-label layout into itself, tints the swatch with the
 * color given at construction, and lets setText change the label.
 */
package com.evtavo.hdmobile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.evtavo.hdmobile.databinding.ComponentLayersItemBinding

class LayerItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val color: Int
) : TableLayout(context, attrs) {

    private lateinit var binding: ComponentLayersItemBinding

    /**
     * Constructor properties are assigned before init blocks run, so color is already set when the
     * tint is applied.
     */
    init {
        inflateLayout(attrs)
    }

    fun inflateLayout(attrs: AttributeSet?) {
        binding = ComponentLayersItemBinding.inflate(LayoutInflater.from(context), this, true)
        // SRC_IN keeps the background's shape and fills it with color; the swatch's background
        // must not be null.
        binding.colorSwatch.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color,
            BlendModeCompat.SRC_IN
        )
    }

    fun setText(text: String) {
        binding.label.text = text
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
    }
}
