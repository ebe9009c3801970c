/*
 * Stand-in for Google's Flexbox layout (not in the offline repository the build uses): lays its
 * children out in a row, as a horizontal LinearLayout does. Only what the app's layouts use.
 */
package com.google.android.flexbox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class FlexboxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
