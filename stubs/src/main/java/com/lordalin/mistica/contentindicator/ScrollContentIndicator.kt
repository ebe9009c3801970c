/* Stand-in for the design-system library (see button/Button.kt): a "more content" label. */
package com.lordalin.mistica.contentindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class ScrollContentIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    fun disableAnimations() = Unit
}
