package com.evtavo.hdmobile.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** Lists the services a status check reports on, one line each. */
class StatusViewServices @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setServices(services: List<String>) {
        removeAllViews()
        services.forEach { addView(TextView(context).apply { text = it }) }
    }
}
