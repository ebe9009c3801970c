/* Stand-in for the design-system library (see button/Button.kt): a check box. */
package com.lordalin.mistica.input

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

open class CheckBoxInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckBox(context, attrs)
