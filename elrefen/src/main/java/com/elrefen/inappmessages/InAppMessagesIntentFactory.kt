/*
 * Builds the Intent that opens InAppMessageActivity, carrying the message id, the progress flag
 * and an optional pending task type as extras.
 */
package com.elrefen.inappmessages

import android.content.Context
import android.content.Intent
import com.elrefen.inappmessages.domain.model.InAppMessageId
import com.elrefen.inappmessages.pendingtasks.InAppMessagesPendingTaskType
import com.elrefen.inappmessages.view.InAppMessageActivity

open class InAppMessagesIntentFactory {
    open fun build(
        context: Context,
        messageId: InAppMessageId,
        shouldShowProgress: Boolean,
        pendingTaskType: InAppMessagesPendingTaskType? = null
    ): Intent {
        return Intent(context, InAppMessageActivity::class.java).apply {
            putExtra("in_app_message_id", messageId)
            putExtra("should_show_progress", shouldShowProgress)
            // Put even when pendingTaskType is null, so the extra key is present with a null
            // value.
            putExtra("in_app_messages_pending_task_type", pendingTaskType)
        }
    }
}
