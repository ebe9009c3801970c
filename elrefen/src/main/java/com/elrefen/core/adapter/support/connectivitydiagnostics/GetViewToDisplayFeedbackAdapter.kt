package com.elrefen.core.adapter.support.connectivitydiagnostics

import android.content.Context
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback

/** The diagnostics' feedback shows over the screen's content. */
class GetViewToDisplayFeedbackAdapter(private val context: Context) : GetViewIdToDisplayFeedback {
    override fun invoke(): Int = android.R.id.content
}
