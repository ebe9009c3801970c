/* Stand-in for the design-system library (see button/Button.kt): a section title. */
package com.lordalin.mistica.title

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    var title: CharSequence?
        get() = text
        set(value) { text = value }
}
