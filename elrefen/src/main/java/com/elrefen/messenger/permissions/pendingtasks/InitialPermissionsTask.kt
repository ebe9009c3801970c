/*
 * Runs the initial permission flow as one step of the pending-task queue. execute either finishes
 * at once and moves to the next task, or bootstraps the permission data and shows the in-app
 * explanation when something still needs requesting. When the explanation is done,
 * onInitialPermissionsExplained sets the session flag and starts the system request, or, if
 * nothing is left to request, only frees the pending-task lock. onRequestPermissionsResult records
 * each asked set; intermediate request codes trigger another request, and the INITIAL code
 * completes the task.
 */
package com.elrefen.messenger.permissions.pendingtasks

import com.elrefen.deferred.done
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.messenger.permissions.ShowPermissionsInApp
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.action.AskForInitialPermissionsAction
import com.elrefen.messenger.permissions.domain.AreInitialPermissionsAskedInThisSession
import com.elrefen.messenger.permissions.domain.BootstrapInitialPermissions
import com.elrefen.messenger.permissions.domain.MarkPermissionsAsAlreadyRequested
import com.elrefen.messenger.permissions.domain.SetInitialPermissionsAsAskedInThisSession
import com.elrefen.messenger.permissions.handler.InitialPermissionsHandler
import com.elrefen.messenger.permissions.interactor.ShouldRequestInitialPermissions
import com.elrefen.pendingtasks.domain.ExecutableTask
import com.elrefen.pendingtasks.domain.ExecutePendingTasks
import com.elrefen.pendingtasks.domain.PendingTaskHandler
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted

import dagger.Lazy

class InitialPermissionsTask(
  private val askForInitialPermissionsAction: AskForInitialPermissionsAction,
  private val shouldRequestInitialPermissions: ShouldRequestInitialPermissions,
  private val markPendingTaskAsCompleted: MarkPendingTaskAsCompleted,
  private val showPermissionsInApp: ShowPermissionsInApp,
  private val executePendingTasks: Lazy<ExecutePendingTasks>,
  private val bootstrapInitialPermissions: BootstrapInitialPermissions,
  private val setInitialPermissionsAsAskedInThisSession: SetInitialPermissionsAsAskedInThisSession,
  private val areInitialPermissionsAskedInThisSession: AreInitialPermissionsAskedInThisSession,
  private val markPermissionsAsAlreadyRequested: MarkPermissionsAsAlreadyRequested
) : ExecutableTask, InitialPermissionsHandler {

  override fun execute(pendingTaskHandler: PendingTaskHandler) {
    // Checked before bootstrapping, so a second run in the same session completes and passes
    // control on without showing anything.
    if (areInitialPermissionsAskedInThisSession()) {
      markPendingTaskAsCompleted.execute(TaskType.INITIAL_PERMISSIONS)
      pendingTaskHandler.executeNextPendingTask()
    } else {
      // The request check and the choice between showing the screen and completing run only once
      // bootstrapping resolves.
      bootstrapInitialPermissions().done(PromiseScheduler.Executor.Immediate) {
        if (shouldRequestInitialPermissions.execute()) {
          showPermissionsInApp()
        } else {
          markPendingTaskAsCompleted.execute(TaskType.INITIAL_PERMISSIONS)
          pendingTaskHandler.executeNextPendingTask()
        }
      }
    }
  }

  override fun onInitialPermissionsExplained() {
    if (shouldRequestInitialPermissions.execute()) {
      // Set before the system request starts, so any later execute in this session takes the
      // early-completion branch.
      setInitialPermissionsAsAskedInThisSession()
      askForInitialPermissionsAction.execute()
    } else {
      // On this path the task is not marked completed and the next task is not started; only the
      // pending-task lock is released.
      executePendingTasks.get().freePendingTaskLock()
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Set<String>) {

    // Non-location and foreground-location results are intermediate: the asked permissions are
    // recorded, then the action runs again.
    if (SystemPermissionRequestCode.INITIAL_NON_LOCATION.index == requestCode
        || SystemPermissionRequestCode.INITIAL_LOCATION_FG.index == requestCode) {
      markPermissionsAsAlreadyRequested(permissions)
      askForInitialPermissionsAction.execute()
    } else if (SystemPermissionRequestCode.INITIAL.index == requestCode) {
      markPermissionsAsAlreadyRequested(permissions)
      markPendingTaskAsCompleted.execute(TaskType.INITIAL_PERMISSIONS)
    }
  }
}
