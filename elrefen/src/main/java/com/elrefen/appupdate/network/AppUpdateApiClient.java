/*
 * Contract for fetching app update data over the network, resolving an AppUpdateResponse or
 * failing with ApiError.
 */
package com.elrefen.appupdate.network;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.appupdate.network.operation.AppUpdateResponse;
import com.elrefen.deferred.Promise;

public interface AppUpdateApiClient {

  Promise<AppUpdateResponse, ApiError, Void> getAppUpdate();
}
