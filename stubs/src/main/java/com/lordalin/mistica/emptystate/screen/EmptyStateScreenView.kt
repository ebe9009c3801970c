/* Stand-in for the design-system library (see button/Button.kt): a page with a title, a text, a main button and a link. */
package com.lordalin.mistica.emptystate.screen

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

open class EmptyStateScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context).apply { textSize = 22f }
    val descriptionView = TextView(context)
    val primaryButton = Button(context)
    val linkButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(descriptionView)
        addView(primaryButton)
        addView(linkButton)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
    }

    fun setPrimaryButtonText(text: CharSequence?) {
        primaryButton.text = text
    }

    fun setLinkButtonText(text: CharSequence?) {
        linkButton.text = text
    }

    fun setPrimaryButtonOnClick(listener: OnClickListener?) = primaryButton.setOnClickListener(listener)

    fun setLinkButtonOnClick(listener: OnClickListener?) = linkButton.setOnClickListener(listener)

    fun setLinkButtonEnabled(enabled: Boolean) {
        linkButton.isEnabled = enabled
    }
}
