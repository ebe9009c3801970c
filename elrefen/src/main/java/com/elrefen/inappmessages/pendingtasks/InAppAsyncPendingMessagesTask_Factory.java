/*
 * Builds InAppAsyncPendingMessagesTask objects for Dagger from six collaborators, each held behind
 * its own provider. create() and the constructor only store the providers, so nothing is resolved
 * until get() runs. Each get() asks all six providers for a value and passes the results to
 * newInstance, which calls the task constructor with them in the same order.
 */
package com.elrefen.inappmessages.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled;
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage;
import com.elrefen.inappmessages.domain.LoadPendingMessagesAndGetFirstGlobalOne;
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask;
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import javax.inject.Provider;

public final class InAppAsyncPendingMessagesTask_Factory implements Factory<InAppAsyncPendingMessagesTask> {
  /**
   * All six provider fields are final and set once in the constructor; this class never replaces
   * or reads them except in get().
   */
  public final Provider<LoadPendingMessagesAndGetFirstGlobalOne> loadPendingMessagesProvider;

  public final Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider;

  public final Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider;

  public final Provider<GetPendingPushInAppMessage> pendingPushMessageProvider;

  public final Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider;

  public final Provider<DeprioritizeFirstTask> deprioritizeTaskProvider;

  /**
   * The parameter order is the same here, in create() and in newInstance; all six types differ, so
   * swapping two arguments fails to compile instead of miswiring the task.
   */
  public InAppAsyncPendingMessagesTask_Factory(
      Provider<LoadPendingMessagesAndGetFirstGlobalOne> loadPendingMessagesProvider,
      Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider,
      Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider,
      Provider<GetPendingPushInAppMessage> pendingPushMessageProvider,
      Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider,
      Provider<DeprioritizeFirstTask> deprioritizeTaskProvider) {
    this.loadPendingMessagesProvider = loadPendingMessagesProvider;
    this.markTaskCompletedProvider = markTaskCompletedProvider;
    this.openMessageTaskProvider = openMessageTaskProvider;
    this.pendingPushMessageProvider = pendingPushMessageProvider;
    this.inAppMessagesEnabledProvider = inAppMessagesEnabledProvider;
    this.deprioritizeTaskProvider = deprioritizeTaskProvider;
  }

  @Override
  public InAppAsyncPendingMessagesTask get() {
    // Java evaluates the arguments left to right, so the providers run from the pending-message
    // loader to the deprioritizer on every call; if one throws, the later ones are not called and
    // no task is built.
    return newInstance(loadPendingMessagesProvider.get(), markTaskCompletedProvider.get(), openMessageTaskProvider.get(), pendingPushMessageProvider.get(), inAppMessagesEnabledProvider.get(), deprioritizeTaskProvider.get());
  }

  public static InAppAsyncPendingMessagesTask_Factory create(
      Provider<LoadPendingMessagesAndGetFirstGlobalOne> loadPendingMessagesProvider,
      Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider,
      Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider,
      Provider<GetPendingPushInAppMessage> pendingPushMessageProvider,
      Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider,
      Provider<DeprioritizeFirstTask> deprioritizeTaskProvider) {
    return new InAppAsyncPendingMessagesTask_Factory(loadPendingMessagesProvider, markTaskCompletedProvider, openMessageTaskProvider, pendingPushMessageProvider, inAppMessagesEnabledProvider, deprioritizeTaskProvider);
  }

  /**
   * Static entry that skips the providers, for a caller already holding all six collaborators; it
   * adds no checks, so null arguments reach the constructor unchanged.
   */
  public static InAppAsyncPendingMessagesTask newInstance(
      LoadPendingMessagesAndGetFirstGlobalOne loadPendingMessages,
      MarkPendingTaskAsCompleted markTaskCompleted, OpenInAppMessageAsPendingTask openMessageTask,
      GetPendingPushInAppMessage pendingPushMessage, AreInAppMessagesEnabled inAppMessagesEnabled,
      DeprioritizeFirstTask deprioritizeTask) {
    return new InAppAsyncPendingMessagesTask(loadPendingMessages, markTaskCompleted, openMessageTask, pendingPushMessage, inAppMessagesEnabled, deprioritizeTask);
  }
}
