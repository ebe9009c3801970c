package shared

import com.elrefen.deferred.DonePipe
import com.elrefen.deferred.FailPipe
import com.elrefen.deferred.MultipleResults
import com.elrefen.deferred.Promise
import com.elrefen.pendingtasks.domain.TaskMetadata
import com.elrefen.pendingtasks.domain.TaskRepository
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor.GetPendingTaskToExecuteException

/**
 * 2: of the tasks still to run, the first one that is to be shown now, and whether it is the last
 * such one; rejected when none is.
 */
class PendingTaskToExecutePipe(
    private val interactor: GetPendingTaskToExecuteInteractor,
    which: Int
) : DonePipe<MutableList<TaskRepository>, TaskMetadata, Exception, Void> {

    override fun pipeDone(result: MutableList<TaskRepository>): Promise<TaskMetadata, Exception, Void> {
        val deferred = interactor.deferredFactory.build<TaskMetadata, Exception, Void>()
        if (result.isEmpty()) {
            return deferred.reject(GetPendingTaskToExecuteException())
        }
        val tasks = result.toList()
        interactor.deferredManager.`when`(tasks.map { it.shouldShowTask() }).done { results: MultipleResults ->
            val shown = tasks.filterIndexed { index, _ -> results.get(index).result == true }
            if (shown.isEmpty()) {
                deferred.reject(GetPendingTaskToExecuteException())
            } else {
                deferred.resolve(TaskMetadata(shown.first().getTaskType(), shown.size == 1))
            }
        }.fail { deferred.reject(GetPendingTaskToExecuteException()) }
        return deferred
    }
}

/** 1: the tasks could not be had, so there is none to run. */
class TaskRepositoriesFailHandler(
    private val interactor: GetPendingTaskToExecuteInteractor,
    which: Int
) : FailPipe<Unit, TaskMetadata, Exception, Void> {

    override fun pipeFail(result: Unit): Promise<TaskMetadata, Exception, Void> =
        interactor.deferredFactory.build<TaskMetadata, Exception, Void>().reject(GetPendingTaskToExecuteException())
}
