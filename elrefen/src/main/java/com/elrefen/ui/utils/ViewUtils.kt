/*
 * Converts dp to pixels using the context's display density and truncates the result, so 3 dp at
 * density 1.5 gives 4.5 and then 4.
 */
package com.elrefen.ui.utils

import android.content.Context
import android.util.TypedValue

class ViewUtils {
    companion object {

        fun convertDpToPx(dim: Int, context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dim.toFloat(), displayMetrics).toInt()
        }
    }
}
