/*
 * Builds SaveWidgetSettingsAndCloseActivityActionCommand objects from an Activity and an
 * UpdateAccountWidgetAction, each taken from a provider only when get() is called. The factory
 * keeps just the two providers. create() wraps them, and newInstance() constructs directly from
 * ready objects, which is also the path get() takes after resolving the providers.
 */
package com.elrefen.accountwidget.ui;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.accountwidget.action.UpdateAccountWidgetAction;

import javax.inject.Provider;

public final class SaveWidgetSettingsAndCloseActivityActionCommand_Factory implements Factory<SaveWidgetSettingsAndCloseActivityActionCommand> {
  public final Provider<Activity> activityProvider;

  public final Provider<UpdateAccountWidgetAction> actionProvider;

  public SaveWidgetSettingsAndCloseActivityActionCommand_Factory(
      Provider<Activity> activityProvider,
      Provider<UpdateAccountWidgetAction> actionProvider) {
    this.activityProvider = activityProvider;
    this.actionProvider = actionProvider;
  }

  @Override
  public SaveWidgetSettingsAndCloseActivityActionCommand get() {
    // Each call queries both providers once, the Activity first, and returns a new command.
    return newInstance(activityProvider.get(), actionProvider.get());
  }

  public static SaveWidgetSettingsAndCloseActivityActionCommand_Factory create(
      Provider<Activity> activityProvider,
      Provider<UpdateAccountWidgetAction> actionProvider) {
    return new SaveWidgetSettingsAndCloseActivityActionCommand_Factory(activityProvider, actionProvider);
  }

  public static SaveWidgetSettingsAndCloseActivityActionCommand newInstance(Activity activity,
      UpdateAccountWidgetAction action) {
    return new SaveWidgetSettingsAndCloseActivityActionCommand(activity, action);
  }
}
