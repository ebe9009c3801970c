/*
 * Runs one pending start-up task: it launches the PIN introduction, records the task as done and
 * passes control to the next pending task.
 */
package com.elrefen.messenger.pendingtasks.task

import android.content.Context
import android.content.Intent
import com.elrefen.pendingtasks.PendingTaskNavigator
import com.elrefen.pendingtasks.domain.ExecutableTask
import com.elrefen.pendingtasks.domain.PendingTaskHandler
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.securesession.ui.view.PinNfeActivity

/** The start-up step that introduces the PIN lock: it opens the introduction and hands on. */
class PinNfeTask(
    private val context: Context,
    private val markPendingTaskAsCompleted: MarkPendingTaskAsCompleted,
    private val pendingTaskNavigator: PendingTaskNavigator
) : ExecutableTask {

    /**
     * The three steps run back to back. The task counts as done once the screen is launched, not
     * after the user finishes it.
     */
    override fun execute(pendingTaskHandler: PendingTaskHandler) {
        context.startActivity(Intent(context, PinNfeActivity::class.java))
        markPendingTaskAsCompleted.execute(TaskType.PIN_NFE)
        // The next pending task starts right away and does not wait for PinNfeActivity to close.
        pendingTaskHandler.executeNextPendingTask()
    }
}
