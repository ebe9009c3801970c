/*
 * Opens the consents address in the navigator, but only when gathering is enabled and an address
 * is set. In every case it then marks the CONSENTS_GATHERING task completed and has the handler
 * run the next task.
 */
package com.elrefen.consentsgathering.pendingtask

import com.elrefen.consentsgathering.domain.GetConsentsGatheringUrl
import com.elrefen.consentsgathering.domain.IsConsentsGatheringEnabled
import com.elrefen.pendingtasks.PendingTaskNavigator
import com.elrefen.pendingtasks.domain.ExecutableTask
import com.elrefen.pendingtasks.domain.PendingTaskHandler
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted

/** Opens the web consent-collection flow when it is enabled and has a url, then hands on. */
class ConsentsGatheringTask(
    private val markPendingTaskAsCompleted: MarkPendingTaskAsCompleted,
    private val pendingTaskNavigator: PendingTaskNavigator,
    private val isConsentsGatheringEnabled: IsConsentsGatheringEnabled,
    private val getConsentsGatheringUrl: GetConsentsGatheringUrl
) : ExecutableTask {

    override fun execute(pendingTaskHandler: PendingTaskHandler) {
        // The address is read before the enabled check, so this getter runs even when gathering is
        // off.
        val url = getConsentsGatheringUrl()
        if (isConsentsGatheringEnabled() && url != null) {
            pendingTaskNavigator.openUrl(url)
        }
        // The task completes and hands on whether or not the page opened, so a disabled flag or a
        // null address never stalls the queue.
        markPendingTaskAsCompleted.execute(TaskType.CONSENTS_GATHERING)
        pendingTaskHandler.executeNextPendingTask()
    }
}
