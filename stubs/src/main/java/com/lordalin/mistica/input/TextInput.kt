/* Stand-in for the design-system library (see button/Button.kt): a text field with an error line under it. */
package com.lordalin.mistica.input

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

open class TextInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val editText = EditText(context)
    private val errorView = TextView(context).apply { visibility = View.GONE; setTextColor(0xFFD32F2F.toInt()) }

    init {
        orientation = VERTICAL
        addView(editText)
        addView(errorView)
    }

    open fun getText(): CharSequence? = editText.text

    open fun setText(text: CharSequence?) = editText.setText(text)

    open fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    open fun addTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    open fun setError(error: CharSequence?) {
        errorView.text = error
        errorView.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    open fun setErrorEnabled(enabled: Boolean) {
        if (!enabled) setError(null)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }
}
