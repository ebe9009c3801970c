/*
 * Stand-in for the design-system library's widgets (not to be had): plain working Android views
 * with the members the app calls. Every file under com/lordalin/mistica is such a stand-in.
 */
package com.lordalin.mistica.button

import android.content.Context
import android.util.AttributeSet

/** Stand-in (see the note in Button.kt): a plain button. */
open class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.Button(context, attrs)
