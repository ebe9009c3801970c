/* Stand-in for the design-system library (see button/Button.kt): a check box. */
package com.lordalin.mistica.input

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.databinding.InverseBindingListener

open class CheckBoxInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckBox(context, attrs) {
    /** The error from a string resource; null clears it. */
    open fun setError(errorRes: Int?) = setError(errorRes?.let { context.getString(it) })

    companion object {
        /** Tells a two-way binding of each change of the box. */
        @JvmStatic
        fun setCheckWatcher(box: CheckBoxInput, listener: InverseBindingListener?) {
            if (listener != null) box.setOnCheckedChangeListener { _, _ -> listener.onChange() }
        }
    }
}
