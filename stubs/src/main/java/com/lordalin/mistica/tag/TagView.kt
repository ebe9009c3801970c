/* Stand-in for the design-system library (see button/Button.kt): a small label. */
package com.lordalin.mistica.tag

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    /** The style of the label: 0 the standard one, 1 the one on a light background. */
    private var style = 0

    fun setTagStyle(style: Int) {
        this.style = style
    }
}
