/*
 * Builds InitialPermissionsTask objects for Dagger from nine providers, one per constructor
 * parameter. create stores the providers without calling them. Each get resolves eight of them at
 * once and hands the ninth, ExecutePendingTasks, over as a Lazy. newInstance then passes all nine,
 * in constructor order, to the task's constructor. The static newInstance lets callers that
 * already hold the dependencies build a task without any providers.
 */
package com.elrefen.messenger.permissions.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.ShowPermissionsInApp;
import com.elrefen.messenger.permissions.action.AskForInitialPermissionsAction;
import com.elrefen.messenger.permissions.domain.AreInitialPermissionsAskedInThisSession;
import com.elrefen.messenger.permissions.domain.BootstrapInitialPermissions;
import com.elrefen.messenger.permissions.domain.MarkPermissionsAsAlreadyRequested;
import com.elrefen.messenger.permissions.domain.SetInitialPermissionsAsAskedInThisSession;
import com.elrefen.messenger.permissions.interactor.ShouldRequestInitialPermissions;
import com.elrefen.pendingtasks.domain.ExecutePendingTasks;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InitialPermissionsTask_Factory implements Factory<InitialPermissionsTask> {
  public final Provider<AskForInitialPermissionsAction> askForInitialPermissionsActionProvider;

  public final Provider<ShouldRequestInitialPermissions> shouldRequestInitialPermissionsProvider;

  public final Provider<MarkPendingTaskAsCompleted> markPendingTaskAsCompletedProvider;

  public final Provider<ShowPermissionsInApp> showPermissionsInAppProvider;

  /**
   * This is the one provider that get wraps in DoubleCheck.lazy instead of calling at once, so its
   * ExecutePendingTasks is only requested when the task first calls get on the Lazy.
   */
  public final Provider<ExecutePendingTasks> executePendingTasksProvider;

  public final Provider<BootstrapInitialPermissions> bootstrapInitialPermissionsProvider;

  public final Provider<SetInitialPermissionsAsAskedInThisSession>
      setInitialPermissionsAsAskedProvider;

  public final Provider<AreInitialPermissionsAskedInThisSession> areInitialPermissionsAskedProvider;

  public final Provider<MarkPermissionsAsAlreadyRequested>
      markPermissionsAsAlreadyRequestedProvider;

  /**
   * Only stores the providers; no dependency is created until get runs, so building the factory
   * stays cheap even if some providers are costly.
   */
  public InitialPermissionsTask_Factory(
      Provider<AskForInitialPermissionsAction> askForInitialPermissionsActionProvider,
      Provider<ShouldRequestInitialPermissions> shouldRequestInitialPermissionsProvider,
      Provider<MarkPendingTaskAsCompleted> markPendingTaskAsCompletedProvider,
      Provider<ShowPermissionsInApp> showPermissionsInAppProvider,
      Provider<ExecutePendingTasks> executePendingTasksProvider,
      Provider<BootstrapInitialPermissions> bootstrapInitialPermissionsProvider,
      Provider<SetInitialPermissionsAsAskedInThisSession> setInitialPermissionsAsAskedProvider,
      Provider<AreInitialPermissionsAskedInThisSession> areInitialPermissionsAskedProvider,
      Provider<MarkPermissionsAsAlreadyRequested> markPermissionsAsAlreadyRequestedProvider) {
    this.askForInitialPermissionsActionProvider = askForInitialPermissionsActionProvider;
    this.shouldRequestInitialPermissionsProvider = shouldRequestInitialPermissionsProvider;
    this.markPendingTaskAsCompletedProvider = markPendingTaskAsCompletedProvider;
    this.showPermissionsInAppProvider = showPermissionsInAppProvider;
    this.executePendingTasksProvider = executePendingTasksProvider;
    this.bootstrapInitialPermissionsProvider = bootstrapInitialPermissionsProvider;
    this.setInitialPermissionsAsAskedProvider = setInitialPermissionsAsAskedProvider;
    this.areInitialPermissionsAskedProvider = areInitialPermissionsAskedProvider;
    this.markPermissionsAsAlreadyRequestedProvider = markPermissionsAsAlreadyRequestedProvider;
  }

  @Override
  public InitialPermissionsTask get() {
    // Each call makes a new task with freshly requested dependencies. DoubleCheck.lazy asks the
    // provider at most once per Lazy and keeps that result, so one task always sees the same
    // ExecutePendingTasks, while two tasks from two get calls each hold their own Lazy.
    return newInstance(
        askForInitialPermissionsActionProvider.get(),
        shouldRequestInitialPermissionsProvider.get(),
        markPendingTaskAsCompletedProvider.get(),
        showPermissionsInAppProvider.get(),
        DoubleCheck.lazy(executePendingTasksProvider),
        bootstrapInitialPermissionsProvider.get(),
        setInitialPermissionsAsAskedProvider.get(),
        areInitialPermissionsAskedProvider.get(),
        markPermissionsAsAlreadyRequestedProvider.get());
  }

  /**
   * Static entry point that wraps the nine providers in a new factory; the argument order must
   * match the constructor, which assigns them by position.
   */
  public static InitialPermissionsTask_Factory create(
      Provider<AskForInitialPermissionsAction> askForInitialPermissionsActionProvider,
      Provider<ShouldRequestInitialPermissions> shouldRequestInitialPermissionsProvider,
      Provider<MarkPendingTaskAsCompleted> markPendingTaskAsCompletedProvider,
      Provider<ShowPermissionsInApp> showPermissionsInAppProvider,
      Provider<ExecutePendingTasks> executePendingTasksProvider,
      Provider<BootstrapInitialPermissions> bootstrapInitialPermissionsProvider,
      Provider<SetInitialPermissionsAsAskedInThisSession> setInitialPermissionsAsAskedProvider,
      Provider<AreInitialPermissionsAskedInThisSession> areInitialPermissionsAskedProvider,
      Provider<MarkPermissionsAsAlreadyRequested> markPermissionsAsAlreadyRequestedProvider) {
    return new InitialPermissionsTask_Factory(
        askForInitialPermissionsActionProvider,
        shouldRequestInitialPermissionsProvider,
        markPendingTaskAsCompletedProvider,
        showPermissionsInAppProvider,
        executePendingTasksProvider,
        bootstrapInitialPermissionsProvider,
        setInitialPermissionsAsAskedProvider,
        areInitialPermissionsAskedProvider,
        markPermissionsAsAlreadyRequestedProvider);
  }

  /**
   * Passes the already resolved dependencies straight to the task constructor in the same order,
   * with ExecutePendingTasks kept as a Lazy so the task decides when to resolve it.
   */
  public static InitialPermissionsTask newInstance(
      AskForInitialPermissionsAction askForInitialPermissionsAction,
      ShouldRequestInitialPermissions shouldRequestInitialPermissions,
      MarkPendingTaskAsCompleted markPendingTaskAsCompleted,
      ShowPermissionsInApp showPermissionsInApp,
      Lazy<ExecutePendingTasks> executePendingTasks,
      BootstrapInitialPermissions bootstrapInitialPermissions,
      SetInitialPermissionsAsAskedInThisSession setInitialPermissionsAsAsked,
      AreInitialPermissionsAskedInThisSession areInitialPermissionsAsked,
      MarkPermissionsAsAlreadyRequested markPermissionsAsAlreadyRequested) {
    return new InitialPermissionsTask(
        askForInitialPermissionsAction,
        shouldRequestInitialPermissions,
        markPendingTaskAsCompleted,
        showPermissionsInApp,
        executePendingTasks,
        bootstrapInitialPermissions,
        setInitialPermissionsAsAsked,
        areInitialPermissionsAsked,
        markPermissionsAsAlreadyRequested);
  }
}
