/*
 * Contract for keeping app update data plus two pieces of bookkeeping about the last network
 * request: its time and a version number. Every operation returns a promise. Reads fail with a
 * dedicated not-found error when nothing is stored. The two reset methods clear separate groups.
 */
package com.elrefen.appupdate.storage;

import com.elrefen.appupdate.domain.AppUpdateDataNotFound;
import com.elrefen.appupdate.domain.AppVersionCodeSinceLastNetworkRequestNotFound;
import com.elrefen.appupdate.domain.TimeSinceLastNetworkRequestNotFound;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.deferred.Promise;

public interface AppUpdateDataStorage {

  Promise<AppUpdateData, AppUpdateDataNotFound, Void> get();

  Promise<Void, Void, Void> put(AppUpdateData appUpdateData);

  Promise<Void, Void, Void> resetAppUpdate();

  Promise<Void, Void, Void> putVersionOfAppUpdateData(int versionOfAppUpdateData);

  Promise<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void> getVersionOfAppUpdateData();

  Promise<Void, Void, Void> putTimeOfLastNetworkRequest(long timeOfLastNetworkRequest);

  Promise<Long, TimeSinceLastNetworkRequestNotFound, Void> getTimeOfLastNetworkRequest();

  Promise<Void, Void, Void> resetLastUpdateRelatedInfo();

}
