/*
 * Dagger factory that builds a ReturnToOwnProfileAction around the Activity its provider supplies.
 */
package com.elrefen.messenger.multiaccount.ui.action;

import dagger.internal.Factory;

import android.app.Activity;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link ReturnToOwnProfileAction}
 */
public final class ReturnToOwnProfileAction_Factory implements Factory<ReturnToOwnProfileAction> {
  public final Provider<Activity> activityProvider;

  public ReturnToOwnProfileAction_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * Reads the provider on each call, so every get yields a new action bound to whatever Activity
   * the provider returns at that moment.
   */
  @Override
  public ReturnToOwnProfileAction get() {
    return newInstance(activityProvider.get());
  }

  /**
   * Stores the provider without reading it.
   */
  public static ReturnToOwnProfileAction_Factory create(Provider<Activity> activityProvider) {
    return new ReturnToOwnProfileAction_Factory(activityProvider);
  }

  /** Proxies {@link ReturnToOwnProfileAction#ReturnToOwnProfileAction}. */
  public static ReturnToOwnProfileAction newInstance(Activity activity) {
    return new ReturnToOwnProfileAction(activity);
  }
}
