/*
 * Use case that reports the current app update data by delegating to AppUpdateRepository,
 * resolving with the data or failing with AppUpdateDataNotFound.
 */
package com.elrefen.appupdate.usecase.ioc;

import com.elrefen.appupdate.domain.AppUpdateDataNotFound;
import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.appupdate.usecase.CheckForAppUpdates;
import com.elrefen.deferred.Promise;

public class CheckForAppUpdatesInteractor implements CheckForAppUpdates {

  public final AppUpdateRepository appUpdateRepository;

  public CheckForAppUpdatesInteractor(AppUpdateRepository appUpdateRepository) {
    this.appUpdateRepository = appUpdateRepository;
  }

  @Override
  public Promise<AppUpdateData, AppUpdateDataNotFound, Void> execute() {
    // Returns the repository's promise as is, adding no handling.
    return appUpdateRepository.getAppUpdate();
  }
}
