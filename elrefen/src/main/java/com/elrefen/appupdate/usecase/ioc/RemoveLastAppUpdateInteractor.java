/*
 * Carries out the removal use case by passing straight through to the repository's reset and
 * returning that promise unchanged.
 */
package com.elrefen.appupdate.usecase.ioc;

import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.appupdate.usecase.RemoveLastAppUpdate;
import com.elrefen.deferred.Promise;

public class RemoveLastAppUpdateInteractor implements RemoveLastAppUpdate {

  public final AppUpdateRepository appUpdateRepository;

  public RemoveLastAppUpdateInteractor(AppUpdateRepository appUpdateRepository) {
    this.appUpdateRepository = appUpdateRepository;
  }

  @Override
  public Promise<Void, Void, Void> execute() {
    // Both done and failed come only from the repository.
    return appUpdateRepository.resetLastAppUpdate();
  }
}
