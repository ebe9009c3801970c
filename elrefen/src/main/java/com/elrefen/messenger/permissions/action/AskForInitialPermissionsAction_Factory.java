/*
 * Dagger factory that builds an AskForInitialPermissionsAction from an Activity and an
 * InitialPermissionsManager, each taken from its own provider. get() reads both providers on every
 * call and passes them to newInstance, so each call returns a new action object; create() only
 * wraps the providers.
 */
package com.elrefen.messenger.permissions.action;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.messenger.permissions.InitialPermissionsManager;

import javax.inject.Provider;

public final class AskForInitialPermissionsAction_Factory implements Factory<AskForInitialPermissionsAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<InitialPermissionsManager> initialPermissionsManagerProvider;

  public AskForInitialPermissionsAction_Factory(
      Provider<Activity> activityProvider,
      Provider<InitialPermissionsManager> initialPermissionsManagerProvider) {
    this.activityProvider = activityProvider;
    this.initialPermissionsManagerProvider = initialPermissionsManagerProvider;
  }

  @Override
  public AskForInitialPermissionsAction get() {
    return newInstance(activityProvider.get(), initialPermissionsManagerProvider.get());
  }

  public static AskForInitialPermissionsAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<InitialPermissionsManager> initialPermissionsManagerProvider) {
    return new AskForInitialPermissionsAction_Factory(activityProvider, initialPermissionsManagerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the action directly, through the same
   * constructor that get() uses.
   */
  public static AskForInitialPermissionsAction newInstance(Activity activity, InitialPermissionsManager initialPermissionsManager) {
    return new AskForInitialPermissionsAction(activity, initialPermissionsManager);
  }
}
