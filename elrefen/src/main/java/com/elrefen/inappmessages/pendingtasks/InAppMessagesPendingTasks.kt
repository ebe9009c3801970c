/*
 * Plugs the in-app messages into the start-up pending tasks, with one task type each for pending,
 * welcome and push messages. Each type has a repository that always agrees to show it and a task
 * that does the work. Every task shares InAppMessagesTask.execute and differs only in its type and
 * in how, or whether, it loads messages first. Every path in execute ends by calling
 * executeNextPendingTask, so the task chain goes on.
 */
package com.elrefen.inappmessages.pendingtasks

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler.View.UI
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage
import com.elrefen.inappmessages.domain.LoadPendingMessagesAndGetFirstGlobalOne
import com.elrefen.inappmessages.domain.LoadWelcomeMessagesAndGetFirstGlobalOne
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask
import com.elrefen.inappmessages.domain.model.MessageMetadata
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask
import com.elrefen.pendingtasks.domain.ExecutableTask
import com.elrefen.pendingtasks.domain.PendingTaskHandler
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted

/** The start-up tasks of the in-app messages, by the pending task each one is. */
enum class InAppMessagesPendingTaskType(val taskType: TaskType) {
    /**
     * Each value names the TaskType the pending-task machinery knows it by.
     */
    ASYNC_PENDING_MESSAGES(TaskType.IN_APP_ASYNC_PENDING_MESSAGES),
    WELCOME_MESSAGES(TaskType.IN_APP_WELCOME_MESSAGES),
    PUSH_MESSAGES(TaskType.PUSH_IN_APP_MESSAGES)
}

/** Each in-app messages task is shown whenever the backend lists it. */
abstract class InAppMessagesTaskRepository(private val deferredFactory: DeferredFactory, private val type: InAppMessagesPendingTaskType) : TaskRepository {
    override fun getTaskType() = type.taskType

    /**
     * Resolved at once with true, so these tasks never hold themselves back; whether a message
     * appears is decided in execute.
     */
    override fun shouldShowTask(): Promise<Boolean, Throwable, Void> =
        deferredFactory.build<Boolean, Throwable, Void>().resolve(true)
}

class InAppAsyncPendingMessagesTaskRepository(deferredFactory: DeferredFactory) :
    InAppMessagesTaskRepository(deferredFactory, InAppMessagesPendingTaskType.ASYNC_PENDING_MESSAGES)

class InAppWelcomeMessagesTaskRepository(deferredFactory: DeferredFactory) :
    InAppMessagesTaskRepository(deferredFactory, InAppMessagesPendingTaskType.WELCOME_MESSAGES)

class PushInAppMessagesTaskRepository(deferredFactory: DeferredFactory) :
    InAppMessagesTaskRepository(deferredFactory, InAppMessagesPendingTaskType.PUSH_MESSAGES)

/**
 * Runs one in-app messages task: while messages can't be shown the task goes behind the others;
 * otherwise the backend's messages are loaded (when [load] is given), and a message a push left
 * for the user, else the first global message, opens. The task is then done.
 */
abstract class InAppMessagesTask(
    private val type: InAppMessagesPendingTaskType,
    private val load: (() -> Promise<MessageMetadata?, Unit, Unit>)?,
    private val markTaskCompleted: MarkPendingTaskAsCompleted,
    private val openMessageTask: OpenInAppMessageAsPendingTask,
    private val pendingPushMessage: GetPendingPushInAppMessage,
    private val inAppMessagesEnabled: AreInAppMessagesEnabled,
    private val deprioritizeTask: DeprioritizeFirstTask
) : ExecutableTask {

    override fun execute(pendingTaskHandler: PendingTaskHandler) {
        // When disabled, the task is not marked completed here, only deprioritized, and the chain
        // moves on to the next task.
        if (!inAppMessagesEnabled()) {
            deprioritizeTask()
            pendingTaskHandler.executeNextPendingTask()
            return
        }
        // Marks this type's task completed and starts the next one; it is called once on each path
        // below.
        fun finish() {
            markTaskCompleted.execute(type.taskType)
            pendingTaskHandler.executeNextPendingTask()
        }
        // A pending push message wins over the global one. If GetPendingPushInAppMessage resolves,
        // its message opens and global is ignored; if it fails, global opens when it is not null.
        // Either way the task finishes.
        fun openPushElse(global: MessageMetadata?) {
            pendingPushMessage()
                .done(UI) { pushMessageId -> openMessageTask(pushMessageId); finish() }
                .fail(UI) { global?.let(openMessageTask::invoke); finish() }
        }
        // Example: PushInAppMessagesTask passes null, so it only checks for a push message, while
        // the other two load first and pass the first global message on.
        val loading = load
        if (loading == null) openPushElse(null)
        else loading().done(UI) { openPushElse(it) }.fail(UI) { finish() }
    }
}

/**
 * Loads the pending messages; wrapping the call in a lambda means loading starts only when execute
 * runs, not when the task is built.
 */
class InAppAsyncPendingMessagesTask(
    loadPendingMessages: LoadPendingMessagesAndGetFirstGlobalOne,
    markTaskCompleted: MarkPendingTaskAsCompleted,
    openMessageTask: OpenInAppMessageAsPendingTask,
    pendingPushMessage: GetPendingPushInAppMessage,
    inAppMessagesEnabled: AreInAppMessagesEnabled,
    deprioritizeTask: DeprioritizeFirstTask
) : InAppMessagesTask(InAppMessagesPendingTaskType.ASYNC_PENDING_MESSAGES, { loadPendingMessages() }, markTaskCompleted,
    openMessageTask, pendingPushMessage, inAppMessagesEnabled, deprioritizeTask)

class InAppWelcomeMessagesTask(
    loadWelcomeMessages: LoadWelcomeMessagesAndGetFirstGlobalOne,
    markTaskCompleted: MarkPendingTaskAsCompleted,
    openMessageTask: OpenInAppMessageAsPendingTask,
    pendingPushMessage: GetPendingPushInAppMessage,
    inAppMessagesEnabled: AreInAppMessagesEnabled,
    deprioritizeTask: DeprioritizeFirstTask
) : InAppMessagesTask(InAppMessagesPendingTaskType.WELCOME_MESSAGES, { loadWelcomeMessages() }, markTaskCompleted,
    openMessageTask, pendingPushMessage, inAppMessagesEnabled, deprioritizeTask)

/**
 * Passes no loader, so only a push message left earlier can open.
 */
class PushInAppMessagesTask(
    pendingPushMessage: GetPendingPushInAppMessage,
    markTaskCompleted: MarkPendingTaskAsCompleted,
    openMessageTask: OpenInAppMessageAsPendingTask,
    inAppMessagesEnabled: AreInAppMessagesEnabled,
    deprioritizeTask: DeprioritizeFirstTask
) : InAppMessagesTask(InAppMessagesPendingTaskType.PUSH_MESSAGES, null, markTaskCompleted,
    openMessageTask, pendingPushMessage, inAppMessagesEnabled, deprioritizeTask)
