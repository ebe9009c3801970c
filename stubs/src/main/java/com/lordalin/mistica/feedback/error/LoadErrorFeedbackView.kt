/* Stand-in for the design-system library (see button/Button.kt): an error line with a retry button. */
package com.lordalin.mistica.feedback.error

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

open class LoadErrorFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val descriptionView = TextView(context)
    val button = Button(context).apply { text = "Retry" }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(button)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
    }

    fun setButtonClickListener(listener: OnClickListener?) = button.setOnClickListener(listener)

    fun setButtonOnClick(listener: OnClickListener?) = setButtonClickListener(listener)
}
