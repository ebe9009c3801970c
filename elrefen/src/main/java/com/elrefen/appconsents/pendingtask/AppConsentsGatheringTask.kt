/*
 * Runs consent gathering as one step of a pending-task chain. On the activity's lifecycle scope,
 * it gathers consents and then marks its task type completed. After that it hands control back to
 * the handler so the next task can run.
 */
package com.elrefen.appconsents.pendingtask

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.pendingtasks.domain.ExecutableTask
import com.elrefen.pendingtasks.domain.PendingTaskHandler
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import kotlinx.coroutines.launch

class AppConsentsGatheringTask(
    private val markPendingTaskAsCompleted: MarkPendingTaskAsCompleted,
    private val consentManager: AppConsentsManager,
    private val appCompatActivity: AppCompatActivity
) : ExecutableTask {

    override fun execute(pendingTaskHandler: PendingTaskHandler) {
        appCompatActivity.lifecycleScope.launch {
            // The manager is asked again after each gathering pass, so gathering repeats until it
            // stops asking.
            while (consentManager.shouldAskForConsents()) {
                consentManager.gatherConsents(appCompatActivity)
            }

            // This runs only after the loop ends; if the lifecycle scope is cancelled first, the
            // task stays incomplete.
            markPendingTaskAsCompleted.execute(taskType = TaskType.APP_CONSENTS_GATHERING)
            pendingTaskHandler.executeNextPendingTask()
        }
    }
}
