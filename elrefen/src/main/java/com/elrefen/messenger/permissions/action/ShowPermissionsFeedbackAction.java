/*
 * Shows a long-lived feedback message about permissions, with a configure button that runs the
 * given system-settings action when tapped. The context is kept as an Optional, and execute()
 * builds and shows the feedback only when a context was supplied.
 */
package com.elrefen.messenger.permissions.action;

import android.content.Context;

import com.annimon.stream.Optional;
import telefonica.de.blau.R;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.ui.common.component.feedback.FeedbackBuilder;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

public class ShowPermissionsFeedbackAction implements ActionCommand {

  public final Optional<Context> context;
  public final int messageResId;
  public final FeedbackProvider feedbackProvider;
  public final StartSystemSettingsActivityAction startSystemSettingsAction;

  public ShowPermissionsFeedbackAction(Context context, int messageResId,
      FeedbackProvider feedbackProvider,
      StartSystemSettingsActivityAction startSystemSettingsAction) {
    // A null context is accepted here and makes execute() do nothing, rather than fail.
    this.context = Optional.ofNullable(context);
    this.messageResId = messageResId;
    this.feedbackProvider = feedbackProvider;
    this.startSystemSettingsAction = startSystemSettingsAction;
  }

  @Override public void execute() {
    // The message text is resolved from messageResId against the held context.
    this.context.ifPresent(activity -> feedbackProvider.showFeedback(
        FeedbackBuilder
            .createFeedbackForResource(activity, messageResId)
            .withDuration(FeedbackBuilder.FeedbackDuration.LONG)
            .withActionTitle(R.string.permissions_feedback_configure_button)
            .withAction(startSystemSettingsAction)
            .build()));
  }
}
