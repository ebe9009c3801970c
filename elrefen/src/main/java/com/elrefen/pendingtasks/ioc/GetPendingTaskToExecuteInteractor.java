/*
 * Holds the business logic plus a DeferredFactory and DeferredManager, and exposes one
 * asynchronous step, execute, which starts from the business logic's task repositories.
 */
package com.elrefen.pendingtasks.ioc;

import shared.PendingTaskToExecutePipe;
import shared.TaskRepositoriesFailHandler;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.Promise;
import com.elrefen.pendingtasks.PendingTasksBusinessLogic;
import com.elrefen.pendingtasks.domain.TaskMetadata;

public class GetPendingTaskToExecuteInteractor {
  public final PendingTasksBusinessLogic businessLogic;
  public final DeferredFactory deferredFactory;
  public final DeferredManager deferredManager;

  public GetPendingTaskToExecuteInteractor(
      PendingTasksBusinessLogic businessLogic,
      DeferredFactory deferredFactory,
      DeferredManager deferredManager) {
    this.businessLogic = businessLogic;
    this.deferredFactory = deferredFactory;
    this.deferredManager = deferredManager;
  }

  /**
   * Only getTaskRepositories is called directly. The pipe and the fail handler each receive this
   * interactor, which gives them its public fields, including the deferred helpers that this
   * method never touches itself.
   */
  public Promise<TaskMetadata, Exception, Void> execute() {
    return businessLogic
        .getTaskRepositories()
        .then(
            new PendingTaskToExecutePipe(this, 2),
            new TaskRepositoriesFailHandler(this, 1)
        );
  }

  /**
   * Declares no members, so its instances carry no message or cause of their own.
   */
  public static class GetPendingTaskToExecuteException extends Exception {
  }
}
