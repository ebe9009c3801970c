package com.elrefen.pendingtasks.network;

import OKL.ResponseMapper;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.deferred.Promise;

public class PendingTasksApiClientImpl implements PendingTaskApiClient {
  public final ApiClient apiClient;

  public PendingTasksApiClientImpl(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public Promise<GetPendingTasksResponse,
      PendingTasksApiClientException, Void> getPendingTasks() {
    // The raw response passes through ResponseMapper before the promise settles, so callers
    // receive the mapped result.
    return apiClient.sendPromiseRequest(new GetPendingTasksRequest())
        .then(new ResponseMapper(6));
  }
}
