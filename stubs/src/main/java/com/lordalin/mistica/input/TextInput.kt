/* Stand-in for the design-system library (see button/Button.kt): a text field with an error line under it. */
package com.lordalin.mistica.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener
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

    open fun getText(): String = editText.text.toString()

    /** Sets the text unless it is already shown, so a two-way binding's write back doesn't loop. */
    open fun setText(text: CharSequence?) {
        if (text?.toString().orEmpty() != editText.text.toString()) editText.setText(text)
    }

    open fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    open fun addTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    open fun setError(error: CharSequence?) {
        errorView.text = error
        errorView.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The error from a string resource; null clears it. */
    open fun setError(errorRes: Int?) = setError(errorRes?.let { context.getString(it) })

    open fun setErrorEnabled(enabled: Boolean) {
        if (!enabled) setError(null as CharSequence?)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    companion object {
        /** Tells a two-way binding of each change of the input's text. */
        @JvmStatic
        fun setTextWatcher(input: TextInput, listener: InverseBindingListener?) {
            if (listener == null) return
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = listener.onChange()
            })
        }
    }
}
