/* Stand-in for the design-system library (see button/Button.kt): a card with a title, a description and a link button. */
package com.lordalin.mistica.card.datacard

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

open class DataCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val titleView = TextView(context).apply { textSize = 18f }
    private val descriptionView = TextView(context)
    private val linkButton = Button(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(linkButton)
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }

    var description: CharSequence?
        get() = descriptionView.text
        set(value) { descriptionView.text = value }

    var linkButtonText: CharSequence?
        get() = linkButton.text
        set(value) { linkButton.text = value }

    var linkButtonOnClick: (() -> Unit)? = null
        set(value) {
            field = value
            linkButton.setOnClickListener { value?.invoke() }
        }

    /** The kind of icon shown; this stand-in shows none. */
    var iconType: Int = 0
}
