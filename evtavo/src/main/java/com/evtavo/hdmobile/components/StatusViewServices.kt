package com.evtavo.hdmobile.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The box that lists the services a status check reports on. */
class StatusViewServices @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
