/*
 * Dagger member injector for the assistant screen: each static method writes one dependency into a
 * non-private field of the activity, with no checks and no order between the methods.
 */
package com.elrefen.messenger.assistant.ui.view;

import com.elrefen.assistant.permissions.AssistantMicrophoneHandlerProvider;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.assistant.ui.presenter.AssistantMainPresenter;
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction;
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand;
import com.elrefen.statistics.analytics.SupportConversationAnalyticsTracker;

import dagger.Lazy;

public final class AssistantMainActivity_MembersInjector {
  public static void injectJobDispatcher(AssistantMainActivity instance, JobDispatcher jobDispatcher) {
    instance.jobDispatcher = jobDispatcher;
  }

  /**
   * The presenter is injected as a ready instance, unlike the Lazy-wrapped microphone handler
   * provider below.
   */
  public static void injectPresenter(AssistantMainActivity instance, AssistantMainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStartSystemSettingsActivityAction(AssistantMainActivity instance,
      StartSystemSettingsActivityAction startSystemSettingsActivityAction) {
    instance.startSystemSettingsActivityAction = startSystemSettingsActivityAction;
  }

  /**
   * Assigns the command as given; a null passed here lands in the field unchecked.
   */
  public static void injectOpenSupportConversationActionCommand(AssistantMainActivity instance,
      OpenSupportConversationActionCommand openSupportConversationActionCommand) {
    instance.openSupportConversationActionCommand = openSupportConversationActionCommand;
  }

  public static void injectSupportConversationAnalyticsTracker(AssistantMainActivity instance,
      SupportConversationAnalyticsTracker supportConversationAnalyticsTracker) {
    instance.supportConversationAnalyticsTracker = supportConversationAnalyticsTracker;
  }

  /**
   * The microphone handler provider is passed as dagger.Lazy, so it is only created when get() is
   * first called on it, and later get() calls return that same instance.
   */
  public static void injectAssistantMicrophoneHandlerProvider(AssistantMainActivity instance,
      Lazy<AssistantMicrophoneHandlerProvider> assistantMicrophoneHandlerProvider) {
    instance.assistantMicrophoneHandlerProvider = assistantMicrophoneHandlerProvider;
  }
}
