/*
 * A ProgressBar made indeterminate in init, which runs after the superclass has read the XML
 * attributes, so it overrides what the layout says.
 */
package com.elrefen.ui.common.component.feedback

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's indeterminate loading spinner. */
class ProgressoBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
