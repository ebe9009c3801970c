/*
 * Builds InAppWelcomeMessagesTask objects for Dagger from six collaborators, each stored behind
 * its own provider by create() or the constructor. Nothing is fetched at construction time; every
 * get() asks all six providers for a value and forwards them to newInstance, which calls the task
 * constructor in the same parameter order. The collaborator set matches
 * InAppAsyncPendingMessagesTask_Factory except for the first one, a
 * LoadWelcomeMessagesAndGetFirstGlobalOne.
 */
package com.elrefen.inappmessages.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled;
import com.elrefen.inappmessages.domain.GetPendingPushInAppMessage;
import com.elrefen.inappmessages.domain.LoadWelcomeMessagesAndGetFirstGlobalOne;
import com.elrefen.inappmessages.domain.OpenInAppMessageAsPendingTask;
import com.elrefen.pendingtasks.domain.DeprioritizeFirstTask;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import javax.inject.Provider;

public final class InAppWelcomeMessagesTask_Factory implements Factory<InAppWelcomeMessagesTask> {
  /**
   * The fields are final and public, set once from the constructor arguments and only read inside
   * get().
   */
  public final Provider<LoadWelcomeMessagesAndGetFirstGlobalOne> loadWelcomeMessagesProvider;

  public final Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider;

  public final Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider;

  public final Provider<GetPendingPushInAppMessage> pendingPushMessageProvider;

  public final Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider;

  public final Provider<DeprioritizeFirstTask> deprioritizeTaskProvider;

  /**
   * The constructor, create() and newInstance list their parameters in the same order; because all
   * six types are distinct, a reordered argument is a compile error rather than a wrong wiring.
   */
  public InAppWelcomeMessagesTask_Factory(
      Provider<LoadWelcomeMessagesAndGetFirstGlobalOne> loadWelcomeMessagesProvider,
      Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider,
      Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider,
      Provider<GetPendingPushInAppMessage> pendingPushMessageProvider,
      Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider,
      Provider<DeprioritizeFirstTask> deprioritizeTaskProvider) {
    this.loadWelcomeMessagesProvider = loadWelcomeMessagesProvider;
    this.markTaskCompletedProvider = markTaskCompletedProvider;
    this.openMessageTaskProvider = openMessageTaskProvider;
    this.pendingPushMessageProvider = pendingPushMessageProvider;
    this.inAppMessagesEnabledProvider = inAppMessagesEnabledProvider;
    this.deprioritizeTaskProvider = deprioritizeTaskProvider;
  }

  @Override
  public InAppWelcomeMessagesTask get() {
    // The providers are called left to right on every call, starting with the welcome-message
    // loader; an exception from any one of them aborts the call before the task constructor runs.
    return newInstance(loadWelcomeMessagesProvider.get(), markTaskCompletedProvider.get(), openMessageTaskProvider.get(), pendingPushMessageProvider.get(), inAppMessagesEnabledProvider.get(), deprioritizeTaskProvider.get());
  }

  public static InAppWelcomeMessagesTask_Factory create(
      Provider<LoadWelcomeMessagesAndGetFirstGlobalOne> loadWelcomeMessagesProvider,
      Provider<MarkPendingTaskAsCompleted> markTaskCompletedProvider,
      Provider<OpenInAppMessageAsPendingTask> openMessageTaskProvider,
      Provider<GetPendingPushInAppMessage> pendingPushMessageProvider,
      Provider<AreInAppMessagesEnabled> inAppMessagesEnabledProvider,
      Provider<DeprioritizeFirstTask> deprioritizeTaskProvider) {
    return new InAppWelcomeMessagesTask_Factory(loadWelcomeMessagesProvider, markTaskCompletedProvider, openMessageTaskProvider, pendingPushMessageProvider, inAppMessagesEnabledProvider, deprioritizeTaskProvider);
  }

  /**
   * Lets a caller with all six collaborators in hand build the task without providers; no argument
   * is checked, so nulls pass straight to the constructor.
   */
  public static InAppWelcomeMessagesTask newInstance(
      LoadWelcomeMessagesAndGetFirstGlobalOne loadWelcomeMessages,
      MarkPendingTaskAsCompleted markTaskCompleted, OpenInAppMessageAsPendingTask openMessageTask,
      GetPendingPushInAppMessage pendingPushMessage, AreInAppMessagesEnabled inAppMessagesEnabled,
      DeprioritizeFirstTask deprioritizeTask) {
    return new InAppWelcomeMessagesTask(loadWelcomeMessages, markTaskCompleted, openMessageTask, pendingPushMessage, inAppMessagesEnabled, deprioritizeTask);
  }
}
