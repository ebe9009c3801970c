/*
 * Use case that decides whether the stored app update data is outdated by comparing the version
 * recorded at the last network request with this app's version code. A missing record is turned
 * into false rather than a failure, so the returned promise carries no error type.
 */
package com.elrefen.appupdate.usecase.ioc;

import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.appupdate.usecase.HasOutdatedAppUpdates;
import com.elrefen.appupdate.domain.AppVersionCodeSinceLastNetworkRequestNotFound;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DonePipe;
import com.elrefen.deferred.FailPipe;
import com.elrefen.deferred.Promise;

public class HasOutdatedAppUpdatesInteractor implements HasOutdatedAppUpdates {

  public final AppUpdateRepository appUpdateRepository;
  public final DeferredFactory deferredFactory;
  /**
   * The running app's version code, fixed at construction and compared against the stored one.
   */
  public final int appVersionCode;

  public HasOutdatedAppUpdatesInteractor(AppUpdateRepository appUpdateRepository,
      DeferredFactory deferredFactory, int appVersionCode) {
    this.appUpdateRepository = appUpdateRepository;
    this.deferredFactory = deferredFactory;
    this.appVersionCode = appVersionCode;
  }

  /**
   * For example, a stored 41 against an appVersionCode of 42 resolves true, and a stored 42
   * resolves false; the Integer is unboxed, so values, not references, are compared.
   */
  @Override public Promise<Boolean, Void, Void> execute() {
    return appUpdateRepository.getAppVersionCodeSinceLastNetworkRequest()
            // Outdated when the stored update data was asked for by another app version; never
            // asked counts as not outdated.
            .then((DonePipe<Integer, Boolean, Void, Void>) versionCode -> deferredFactory.resolved(versionCode != appVersionCode),
                (FailPipe<AppVersionCodeSinceLastNetworkRequestNotFound, Boolean, Void, Void>) neverRequested -> deferredFactory.resolved(false));
  }
}
