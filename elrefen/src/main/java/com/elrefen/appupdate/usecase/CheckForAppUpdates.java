/*
 * Contract for getting update data later; a lookup that finds nothing fails with
 * AppUpdateDataNotFound.
 */
package com.elrefen.appupdate.usecase;

import com.elrefen.appupdate.domain.AppUpdateDataNotFound;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.deferred.Promise;

public interface CheckForAppUpdates {
  Promise<AppUpdateData, AppUpdateDataNotFound, Void> execute();
}
