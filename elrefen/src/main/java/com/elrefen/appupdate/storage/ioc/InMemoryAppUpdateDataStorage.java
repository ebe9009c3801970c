/*
 * Keeps app update data, the last request time and the stored version in three Optional fields of
 * one object, so nothing outlives that object. Each method builds a fresh deferred from the
 * factory, settles it before returning and hands it back, so callers' handlers attach to a promise
 * that is already done. Getters reject with their not-found error while the matching field is
 * empty, and the resets only empty fields.
 */
package com.elrefen.appupdate.storage.ioc;

import static com.annimon.stream.Optional.empty;
import static com.annimon.stream.Optional.ofNullable;

import com.annimon.stream.Optional;
import com.elrefen.appupdate.domain.AppUpdateDataNotFound;
import com.elrefen.appupdate.domain.AppVersionCodeSinceLastNetworkRequestNotFound;
import com.elrefen.appupdate.domain.TimeSinceLastNetworkRequestNotFound;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.appupdate.storage.AppUpdateDataStorage;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

public class InMemoryAppUpdateDataStorage implements AppUpdateDataStorage {

  public final DeferredFactory deferredFactory;

  /**
   * Empty until put is called with non-null data, and emptied again by resetAppUpdate.
   */
  public Optional<AppUpdateData> appUpdateData = empty();
  public Optional<Long> timeOfLastNetworkRequest = empty();
  public Optional<Integer> versionOfAppUpdateData = empty();

  public InMemoryAppUpdateDataStorage(DeferredFactory deferredFactory) {
    this.deferredFactory = deferredFactory;
  }

  @Override
  public Promise<AppUpdateData, AppUpdateDataNotFound, Void> get() {
    Deferred<AppUpdateData, AppUpdateDataNotFound, Void> deferred
        = deferredFactory.build();
    // Hands resolveOrReject the presence flag together with both outcomes: the stored data, or
    // null when absent, and a new AppUpdateDataNotFound.
    deferred.resolveOrReject(appUpdateData.isPresent(), appUpdateData.orElse(null),
        new AppUpdateDataNotFound());
    return deferred;
  }

  @Override
  public Promise<Long, TimeSinceLastNetworkRequestNotFound, Void> getTimeOfLastNetworkRequest() {
    Deferred<Long, TimeSinceLastNetworkRequestNotFound, Void> deferred = deferredFactory.build();
    if (timeOfLastNetworkRequest.isPresent()) {
      deferred.resolve(timeOfLastNetworkRequest.get());
    } else {
      deferred.reject(new TimeSinceLastNetworkRequestNotFound());
    }
    return deferred;
  }

  @Override
  public Promise<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void>
      getVersionOfAppUpdateData() {
    Deferred<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void> deferred =
        deferredFactory.build();
    if (versionOfAppUpdateData.isPresent()) {
      deferred.resolve(versionOfAppUpdateData.get());
    } else {
      deferred.reject(new AppVersionCodeSinceLastNetworkRequestNotFound());
    }
    return deferred;
  }

  @Override
  public Promise<Void, Void, Void> put(AppUpdateData appUpdateData) {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    // ofNullable turns a null argument into empty, which is how resetAppUpdate clears the data.
    this.appUpdateData = ofNullable(appUpdateData);
    deferred.resolve(null);
    return deferred;
  }

  @Override
  public Promise<Void, Void, Void> putTimeOfLastNetworkRequest(long timeOfLastNetworkRequest) {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    // The long is autoboxed before ofNullable, so the field is always present after this call,
    // even for 0.
    this.timeOfLastNetworkRequest = ofNullable(timeOfLastNetworkRequest);
    deferred.resolve(null);
    return deferred;
  }

  @Override
  public Promise<Void, Void, Void> putVersionOfAppUpdateData(int versionOfAppUpdateData) {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    this.versionOfAppUpdateData = ofNullable(versionOfAppUpdateData);
    deferred.resolve(null);
    return deferred;
  }

  @Override
  public Promise<Void, Void, Void> resetLastUpdateRelatedInfo() {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    // Leaves appUpdateData untouched; only resetAppUpdate clears that.
    this.timeOfLastNetworkRequest = empty();
    this.versionOfAppUpdateData = empty();
    deferred.resolve(null);
    return deferred;
  }

  @Override
  public Promise<Void, Void, Void> resetAppUpdate() {
    // put(null) stores empty, so a following get rejects with AppUpdateDataNotFound.
    return put(null);
  }
}
