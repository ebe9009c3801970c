/*
 * Static helpers that each set one field of the activity directly, permissionsManager or
 * presenter; they can run in either order because neither reads the other field.
 */
package com.elrefen.evtavo.v2.ui;

import com.elrefen.evtavo.v2.permissions.EvtaVoV2PermissionsManager;
import com.elrefen.evtavo.v2.ui.presenter.SpeedTestPermissionsRequesterPresenter;

public final class SpeedTestPermissionsRequesterActivity_MembersInjector {
  public static void injectPermissionsManager(SpeedTestPermissionsRequesterActivity instance,
      EvtaVoV2PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectPresenter(SpeedTestPermissionsRequesterActivity instance,
      SpeedTestPermissionsRequesterPresenter presenter) {
    instance.presenter = presenter;
  }
}
