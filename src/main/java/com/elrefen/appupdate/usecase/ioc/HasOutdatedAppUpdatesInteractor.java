package com.elrefen.appupdate.usecase.ioc;

import OKL.OutdatedCheckFallback;
import OKL.OutdatedCheckMapper;

import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.appupdate.usecase.HasOutdatedAppUpdates;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

/**
 * appVersionCode is fixed at construction and reused by every execute() call.
 */
public class HasOutdatedAppUpdatesInteractor implements HasOutdatedAppUpdates {

  public final AppUpdateRepository appUpdateRepository;
  public final DeferredFactory deferredFactory;
  public final int appVersionCode;

  public HasOutdatedAppUpdatesInteractor(AppUpdateRepository appUpdateRepository,
      DeferredFactory deferredFactory, int appVersionCode) {
    this.appUpdateRepository = appUpdateRepository;
    this.deferredFactory = deferredFactory;
    this.appVersionCode = appVersionCode;
  }

  @Override public Promise<Boolean, Void, Void> execute() {
    Promise<Boolean, Void, Void> versionOfAppUpdateDataOrFirst =
        appUpdateRepository.getAppVersionCodeSinceLastNetworkRequest()
            .then(new OutdatedCheckMapper(this, 1), new OutdatedCheckFallback(this, 0));
    return versionOfAppUpdateDataOrFirst;
  }
}
