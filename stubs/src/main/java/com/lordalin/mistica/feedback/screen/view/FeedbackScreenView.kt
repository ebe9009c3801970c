/*
 * Stand-in for the design-system library (see button/Button.kt): a full-screen feedback page
 * with a title, a subtitle and one button. Type 0 is success, 1 error, others informative; the
 * title's colour tells them apart. A layout may give its title, subtitle and button text.
 */
package com.lordalin.mistica.feedback.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

open class FeedbackScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context).apply { textSize = 22f }
    val subtitleView = TextView(context)
    val firstButton = Button(context)
    val errorReferenceView = TextView(context)

    var feedbackType: Int = 0
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(subtitleView)
        addView(firstButton)
        addView(errorReferenceView)
        setFeedbackType(0)
        // The page's texts as a layout gives them (attributes read by name).
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            val text = { attrs!!.getAttributeResourceValue(i, 0).let { if (it != 0) context.getString(it) else attrs.getAttributeValue(i) } }
            when (attrs!!.getAttributeName(i)) {
                "feedbackTitle" -> setFeedbackTitle(text())
                "feedbackSubtitle" -> setFeedbackSubtitle(text())
                "feedbackFirstButtonText" -> setFeedbackFirstButtonText(text())
            }
        }
    }

    fun setFeedbackType(type: Int) {
        feedbackType = type
        titleView.setTextColor(
            when (type) {
                0 -> 0xFF2E7D32.toInt()
                1 -> 0xFFC62828.toInt()
                else -> 0xFF1565C0.toInt()
            }
        )
    }

    fun setFeedbackTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setFeedbackSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
    }

    fun setFeedbackFirstButtonText(text: CharSequence?) {
        firstButton.text = text
    }

    fun setFirstButtonOnClick(listener: OnClickListener?) = firstButton.setOnClickListener(listener)

    fun setFirstButtonOnClick(action: () -> Unit) = firstButton.setOnClickListener { action() }

    /** The error's reference, shown under the button; blank hides it. */
    fun setFeedbackErrorReference(reference: String?) {
        errorReferenceView.text = reference
        errorReferenceView.visibility = if (reference.isNullOrBlank()) GONE else VISIBLE
    }

    /** The page's entrance; shown at once here. */
    fun animateViews() {
        alpha = 1f
    }

    fun setIsLoading(loading: Boolean) {
        firstButton.isEnabled = !loading
    }
}
