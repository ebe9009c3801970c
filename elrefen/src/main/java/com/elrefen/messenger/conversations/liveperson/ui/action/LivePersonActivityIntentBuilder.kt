/*
 * Builds the intent that opens the live-person chat screen. The source feature's value is added as
 * the source_feature extra only when one is given. The intent is made once, so every build call
 * returns the same instance.
 */
package com.elrefen.messenger.conversations.liveperson.ui.action

import android.content.Context
import android.content.Intent
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity

internal class LivePersonActivityIntentBuilder(
    context: Context,
    sourceFeature: LivePersonActivity.SourceFeature? = null,
) {

    private val intent: Intent = Intent(context, LivePersonActivity::class.java).apply {
        sourceFeature?.let {
            putExtra("source_feature", it.value)
        }
    }

    fun build(): Intent = intent
}
