/*
 * Builds ExecutePendingTasks from four providers: a GetPendingTaskToExecuteInteractor, a
 * MarkPendingTaskAsFinished, a CleanPendingTaskAsFinished and a map from String to PendingTask.
 * The create method and the constructor only store the providers, and nothing is pulled from them
 * until get. The get method reads each provider once, in the constructor's parameter order, and
 * hands the values to newInstance. Callers that already hold plain values can use newInstance
 * directly, without providers.
 */
package com.elrefen.pendingtasks.domain;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.ioc.CleanPendingTaskAsFinished;
import com.elrefen.pendingtasks.ioc.GetPendingTaskToExecuteInteractor;
import com.elrefen.pendingtasks.ioc.MarkPendingTaskAsFinished;

import java.util.Map;

import javax.inject.Provider;

public final class ExecutePendingTasks_Factory implements Factory<ExecutePendingTasks> {
  public final Provider<GetPendingTaskToExecuteInteractor> interactorProvider;

  public final Provider<MarkPendingTaskAsFinished> markFinishedProvider;

  public final Provider<CleanPendingTaskAsFinished> cleanFinishedProvider;

  /**
   * Supplies the String-to-PendingTask map; this factory passes whatever map the provider returns
   * straight to the constructor, with no copy or check of its own.
   */
  public final Provider<Map<String, PendingTask>> tasksMapProvider;

  public ExecutePendingTasks_Factory(
      Provider<GetPendingTaskToExecuteInteractor> interactorProvider,
      Provider<MarkPendingTaskAsFinished> markFinishedProvider,
      Provider<CleanPendingTaskAsFinished> cleanFinishedProvider,
      Provider<Map<String, PendingTask>> tasksMapProvider) {
    this.interactorProvider = interactorProvider;
    this.markFinishedProvider = markFinishedProvider;
    this.cleanFinishedProvider = cleanFinishedProvider;
    this.tasksMapProvider = tasksMapProvider;
  }

  @Override
  public ExecutePendingTasks get() {
    // Calls every provider's get on each invocation. Whether the four dependencies are fresh or
    // shared across calls depends on how those providers are scoped.
    return newInstance(
        interactorProvider.get(),
        markFinishedProvider.get(),
        cleanFinishedProvider.get(),
        tasksMapProvider.get());
  }

  public static ExecutePendingTasks_Factory create(
      Provider<GetPendingTaskToExecuteInteractor> interactorProvider,
      Provider<MarkPendingTaskAsFinished> markFinishedProvider,
      Provider<CleanPendingTaskAsFinished> cleanFinishedProvider,
      Provider<Map<String, PendingTask>> tasksMapProvider) {
    return new ExecutePendingTasks_Factory(
        interactorProvider, markFinishedProvider, cleanFinishedProvider, tasksMapProvider);
  }

  public static ExecutePendingTasks newInstance(
      GetPendingTaskToExecuteInteractor interactor,
      MarkPendingTaskAsFinished markFinished,
      CleanPendingTaskAsFinished cleanFinished,
      Map<String, PendingTask> tasksMap) {
    return new ExecutePendingTasks(interactor, markFinished, cleanFinished, tasksMap);
  }
}
