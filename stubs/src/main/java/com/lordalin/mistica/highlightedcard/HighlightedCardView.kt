/* Stand-in for the design-system library (see button/Button.kt): a card with a title, a text, an image and a button. */
package com.lordalin.mistica.highlightedcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class HighlightedCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val titleView = TextView(context).apply { textSize = 18f }
    private val contentView = TextView(context)
    private val imageView = ImageView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(contentView)
        addView(imageView)
        addView(button)
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setContent(text: CharSequence?) {
        contentView.text = text
    }

    fun setImage(drawable: Drawable?) = imageView.setImageDrawable(drawable)

    fun setImage(resId: Int) = imageView.setImageResource(resId)

    fun setImageStyle(style: Int) = Unit

    fun setButtonText(text: CharSequence?) {
        button.text = text
    }

    fun setButtonStyle(style: Int) = Unit

    fun setButtonOnClick(listener: View.OnClickListener?) = button.setOnClickListener(listener)
}
