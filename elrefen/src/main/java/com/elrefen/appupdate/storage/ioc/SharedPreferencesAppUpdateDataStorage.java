/*
 * Persists app update data and the last-request bookkeeping as separate keys in a KeyValueStorage.
 * The three getters run their reads as jobs through runInBackground and settle the returned
 * promise from that job, so callers must attach handlers rather than expect a result on return.
 * Writes and removals happen on the caller's thread and resolve before returning. The update data
 * spans three keys, and put, resetAppUpdate and the locked read in getSync synchronize on this
 * object so those keys are written or read together.
 */
package com.elrefen.appupdate.storage.ioc;

import static OKL.StorageKeys.IS_AVAILABLE;
import static OKL.StorageKeys.IS_CLOSEABLE;
import static OKL.StorageKeys.TIME_OF_LAST_NETWORK_REQUEST;
import static OKL.StorageKeys.URL_TO_OPEN;
import static OKL.StorageKeys.VERSION_OF_APP_UPDATE_DATA;
import static com.lordalin.platform.commons.base.EitherKt.left;
import static com.lordalin.platform.commons.base.EitherKt.right;
import static com.elrefen.commons.concurrent.JobConfig.diskConfig;

import com.lordalin.platform.commons.base.Either;
import com.elrefen.appupdate.domain.AppUpdateDataNotFound;
import com.elrefen.appupdate.domain.AppVersionCodeSinceLastNetworkRequestNotFound;
import com.elrefen.appupdate.domain.TimeSinceLastNetworkRequestNotFound;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.appupdate.storage.AppUpdateDataStorage;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

public class SharedPreferencesAppUpdateDataStorage implements AppUpdateDataStorage {

  public final KeyValueStorage keyValueStorage;
  public final DeferredFactory deferredFactory;
  public final JobDispatcher jobDispatcher;

  public SharedPreferencesAppUpdateDataStorage(KeyValueStorage keyValueStorage,
      DeferredFactory deferredFactory, JobDispatcher jobDispatcher) {
    this.keyValueStorage = keyValueStorage;
    this.deferredFactory = deferredFactory;
    this.jobDispatcher = jobDispatcher;
  }

  @Override
  public Promise<AppUpdateData, AppUpdateDataNotFound, Void> get() {
    Deferred<AppUpdateData, AppUpdateDataNotFound, Void> deferred
        = deferredFactory.build();
    runInBackground(() -> {
      // getSync is public, so the same read is also available synchronously; here its Either is
      // unwrapped into resolve or reject.
      Either<AppUpdateDataNotFound, AppUpdateData> result = getSync();
      if (result instanceof Either.Right) {
        deferred.resolve(((Either.Right<AppUpdateDataNotFound, AppUpdateData>) result).getValue());
      } else {
        deferred.reject(((Either.Left<AppUpdateDataNotFound, AppUpdateData>) result).getValue());
      }
    });
    return deferred;
  }

  public Either<AppUpdateDataNotFound, AppUpdateData> getSync() {
    Either<AppUpdateDataNotFound, AppUpdateData> result;
    // The data counts as present only while IS_AVAILABLE is stored as true; a missing key or false
    // gives AppUpdateDataNotFound even if a URL is stored.
    if (keyValueStorage.getBoolean(IS_AVAILABLE, false)) {
      synchronized (this) {
        // IS_CLOSEABLE defaults to true when absent, and IS_AVAILABLE is read again here under the
        // lock.
        result = right(new AppUpdateData(keyValueStorage.getString(URL_TO_OPEN),
            keyValueStorage.getBoolean(IS_CLOSEABLE, true),
            keyValueStorage.getBoolean(IS_AVAILABLE, false)));
      }
    } else {
      result = left(new AppUpdateDataNotFound());
    }
    return result;
  }

  @Override
  public Promise<Long, TimeSinceLastNetworkRequestNotFound, Void> getTimeOfLastNetworkRequest() {
    Deferred<Long, TimeSinceLastNetworkRequestNotFound, Void> deferred = deferredFactory.build();
    runInBackground(() -> {
      // Checking contains first lets a stored 0 resolve as 0 while a missing key rejects.
      if (keyValueStorage.contains(TIME_OF_LAST_NETWORK_REQUEST)) {
        deferred.resolve(keyValueStorage.getLong(TIME_OF_LAST_NETWORK_REQUEST, 0L));
      } else {
        deferred.reject(new TimeSinceLastNetworkRequestNotFound());
      }
    });
    return deferred;
  }

  @Override
  public Promise<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void>
      getVersionOfAppUpdateData() {
    Deferred<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void> deferred =
        deferredFactory.build();
    runInBackground(() -> {
      // Same pattern as the time: a stored 0 resolves, a missing key rejects.
      if (keyValueStorage.contains(VERSION_OF_APP_UPDATE_DATA)) {
        deferred.resolve(keyValueStorage.getInt(VERSION_OF_APP_UPDATE_DATA, 0));
      } else {
        deferred.reject(new AppVersionCodeSinceLastNetworkRequestNotFound());
      }
    });
    return deferred;
  }

  @Override
  public synchronized Promise<Void, Void, Void> put(AppUpdateData appUpdateData) {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    // appUpdateData must not be null, since all three values are read from it.
    keyValueStorage.putString(URL_TO_OPEN, appUpdateData.getUrlToOpen());
    keyValueStorage.putBoolean(IS_CLOSEABLE, appUpdateData.isCloseable());
    keyValueStorage.putBoolean(IS_AVAILABLE, appUpdateData.isAvailable());
    deferred.resolve(null);
    return deferred;
  }

  @Override
  public synchronized Promise<Void, Void, Void> putTimeOfLastNetworkRequest(
      long timeOfLastNetworkRequest) {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    keyValueStorage.putLong(TIME_OF_LAST_NETWORK_REQUEST, timeOfLastNetworkRequest);
    return deferred.resolve(null);
  }

  @Override
  public Promise<Void, Void, Void> putVersionOfAppUpdateData(int versionOfAppUpdateData) {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    keyValueStorage.putInt(VERSION_OF_APP_UPDATE_DATA, versionOfAppUpdateData);
    return deferred.resolve(null);
  }

  @Override
  public synchronized Promise<Void, Void, Void> resetAppUpdate() {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    // Removes only the three update-data keys; the request time and version stay until
    // resetLastUpdateRelatedInfo.
    keyValueStorage.removeValue(URL_TO_OPEN);
    keyValueStorage.removeValue(IS_CLOSEABLE);
    keyValueStorage.removeValue(IS_AVAILABLE);
    deferred.resolve(null);
    return deferred;
  }

  @Override
  public Promise<Void, Void, Void> resetLastUpdateRelatedInfo() {
    Deferred<Void, Void, Void> deferred = deferredFactory.build();
    // Leaves the three update-data keys in place.
    keyValueStorage.removeValue(TIME_OF_LAST_NETWORK_REQUEST);
    keyValueStorage.removeValue(VERSION_OF_APP_UPDATE_DATA);
    deferred.resolve(null);
    return deferred;
  }

  /**
   * Used only by the three getters; every put and reset method writes on the caller's thread
   * instead.
   */
  public final void runInBackground(Runnable task) {
    // The read runs as a job with the disk job configuration.
    jobDispatcher.execute(diskConfig, task);
  }
}
