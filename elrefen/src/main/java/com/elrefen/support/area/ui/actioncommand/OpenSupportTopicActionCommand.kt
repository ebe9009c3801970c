/*
 * Starts the support topic screen when called like a function; only the topic is required, and the
 * three nullable values are passed on unchanged.
 */
package com.elrefen.support.area.ui.actioncommand

import android.content.Context

import com.elrefen.support.area.ui.view.SupportTopicActivity

open class OpenSupportTopicActionCommand constructor(private val context: Context) {
    open operator fun invoke(
        topic: String,
        oots: String?,
        faq: String?,
        title: String?
    ) {
        context.startActivity(SupportTopicActivity.getIntent(context, topic, oots, faq, title))
    }
}
