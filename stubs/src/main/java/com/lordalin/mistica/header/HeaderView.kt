/* Stand-in for the design-system library (see button/Button.kt): a screen header with a pretitle, title and description. */
package com.lordalin.mistica.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

open class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val pretitleView = TextView(context)
    val titleView = TextView(context).apply { textSize = 22f }
    val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        addView(pretitleView)
        addView(titleView)
        addView(descriptionView)
    }

    fun setFirstPretitle(text: CharSequence?) {
        pretitleView.text = text
    }

    /** The pretitle from a string resource; null clears it. */
    fun setFirstPretitle(textRes: Int?) = setFirstPretitle(textRes?.let { context.getString(it) })

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setDescription(text: CharSequence?) {
        descriptionView.text = text
    }
}
