/*
 * Sets a MaintenanceActivity's presenter and close-all-activities command by writing straight to
 * its fields, so those fields must be visible in this package rather than private.
 */
package com.elrefen.maintenance.ui;

import com.elrefen.maintenance.adapter.CloseAllActivitiesAndReturnToMainActionCommand;
import com.elrefen.maintenance.ui.presenter.MaintenancePresenter;

/**
 * Each static method overwrites its one field with no null check; calling one twice keeps the last
 * value.
 */
public final class MaintenanceActivity_MembersInjector {
  public static void injectPresenter(MaintenanceActivity instance, MaintenancePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCloseAllActivitiesAndReturnToMainActionCommand(MaintenanceActivity instance,
      CloseAllActivitiesAndReturnToMainActionCommand closeAllActivitiesAndReturnToMainActionCommand) {
    instance.closeAllActivitiesAndReturnToMainActionCommand = closeAllActivitiesAndReturnToMainActionCommand;
  }
}
