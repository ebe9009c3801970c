/*
 * Builds a Feedback value. The context and message id are fixed by createFeedbackForResource. The
 * with-methods set the duration, action title and action in any order, each returning the same
 * builder. build copies the current values into a new Feedback, so one builder can build again
 * after more changes. The duration starts as LONG, and the title and action start as null.
 */
package com.elrefen.ui.common.component.feedback

import android.content.Context
import androidx.annotation.StringRes
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction

/** A feedback message of the screen [context]: its text, how long it stays and the button that acts on it. */
class FeedbackBuilder private constructor(private val context: Context, @StringRes private val messageId: Int) {
    enum class FeedbackDuration { LONG }

    /** A built feedback, which [FeedbackProvider.showFeedback] shows. */
    class Feedback(val context: Context, @StringRes val messageId: Int, val duration: FeedbackDuration,
                   @StringRes val actionTitleId: Int?, val action: StartSystemSettingsActivityAction?)

    private var duration = FeedbackDuration.LONG
    private var actionTitleId: Int? = null
    private var action: StartSystemSettingsActivityAction? = null

    fun withDuration(duration: FeedbackDuration) = apply { this.duration = duration }

    fun withActionTitle(@StringRes actionTitleId: Int) = apply { this.actionTitleId = actionTitleId }

    fun withAction(action: StartSystemSettingsActivityAction) = apply { this.action = action }

    fun build() = Feedback(context, messageId, duration, actionTitleId, action)

    companion object {
        // Lets Java call FeedbackBuilder.createFeedbackForResource without going through
        // Companion.
        @JvmStatic
        fun createFeedbackForResource(context: Context, @StringRes messageId: Int) = FeedbackBuilder(context, messageId)
    }
}
