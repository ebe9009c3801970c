package com.elrefen.apprating.ui.view

import android.content.Context
import android.util.AttributeSet

/** Five whole stars to pick from. */
class RatingBar(context: Context, attrs: AttributeSet?) : android.widget.RatingBar(context, attrs) {
    init {
        numStars = 5
        stepSize = 1f
    }
}
