/*
 * Builds PushInAppMessagesTask objects for Dagger from five collaborators, each stored behind its
 * own provider by create() or the constructor. Unlike the welcome and async task factories, it
 * takes no message loader. Each get() asks all five providers for a value and passes the results
 * to newInstance, which calls the task constructor in the same order.
 */
package com.elrefen.inappmessages.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled;
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage;
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask;
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import javax.inject.Provider;

public final class PushInAppMessagesTask_Factory implements Factory<PushInAppMessagesTask> {
  /**
   * The five provider fields are final, set once in the constructor, and read only by get().
   */
  public final Provider<GetPendingPushInAppMessage> pendingPushMessageProvider;

  public final Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider;

  public final Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider;

  public final Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider;

  public final Provider<DeprioritizeFirstTask> deprioritizeTaskProvider;

  /**
   * The parameter order is shared with create() and newInstance; the five types are all distinct,
   * so a swapped argument fails to compile.
   */
  public PushInAppMessagesTask_Factory(
      Provider<GetPendingPushInAppMessage> pendingPushMessageProvider,
      Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider,
      Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider,
      Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider,
      Provider<DeprioritizeFirstTask> deprioritizeTaskProvider) {
    this.pendingPushMessageProvider = pendingPushMessageProvider;
    this.markTaskCompletedProvider = markTaskCompletedProvider;
    this.openMessageTaskProvider = openMessageTaskProvider;
    this.inAppMessagesEnabledProvider = inAppMessagesEnabledProvider;
    this.deprioritizeTaskProvider = deprioritizeTaskProvider;
  }

  @Override
  public PushInAppMessagesTask get() {
    // The providers are called left to right, from the pending push message lookup to the
    // deprioritizer, on every call; if one throws, no task is created.
    return newInstance(pendingPushMessageProvider.get(), markTaskCompletedProvider.get(), openMessageTaskProvider.get(), inAppMessagesEnabledProvider.get(), deprioritizeTaskProvider.get());
  }

  public static PushInAppMessagesTask_Factory create(
      Provider<GetPendingPushInAppMessage> pendingPushMessageProvider,
      Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider,
      Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider,
      Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider,
      Provider<DeprioritizeFirstTask> deprioritizeTaskProvider) {
    return new PushInAppMessagesTask_Factory(pendingPushMessageProvider, markTaskCompletedProvider, openMessageTaskProvider, inAppMessagesEnabledProvider, deprioritizeTaskProvider);
  }

  /**
   * Static path that takes the five collaborators directly instead of providers, with no null
   * checks before the constructor call.
   */
  public static PushInAppMessagesTask newInstance(
      GetPendingPushInAppMessage pendingPushMessage,
      MarkPendingTaskAsCompleted markTaskCompleted, OpenInAppMessageAsPendingTask openMessageTask,
      AreInAppMessagesEnabled inAppMessagesEnabled, DeprioritizeFirstTask deprioritizeTask) {
    return new PushInAppMessagesTask(pendingPushMessage, markTaskCompleted, openMessageTask, inAppMessagesEnabled, deprioritizeTask);
  }
}
