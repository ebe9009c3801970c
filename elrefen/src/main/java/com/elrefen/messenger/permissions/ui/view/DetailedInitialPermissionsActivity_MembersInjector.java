/*
 * Sets the presenter field of a DetailedInitialPermissionsActivity, so the activity can use it
 * only after this runs.
 */
package com.elrefen.messenger.permissions.ui.view;

import com.elrefen.messenger.permissions.ui.DetailedInitialPermissionsPresenter;

public final class DetailedInitialPermissionsActivity_MembersInjector {
  
  public static void injectPresenter(
      DetailedInitialPermissionsActivity instance, DetailedInitialPermissionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
