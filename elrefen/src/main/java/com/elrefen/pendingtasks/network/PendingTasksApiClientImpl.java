/*
 * Fetches pending tasks from the backend through ApiClient by sending a GetPendingTasksRequest.
 * Any failure is turned into a PendingTasksApiClientException.
 */
package com.elrefen.pendingtasks.network;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.deferred.FailFilter;
import com.elrefen.deferred.Promise;

public class PendingTasksApiClientImpl implements PendingTaskApiClient {
  public final ApiClient apiClient;

  public PendingTasksApiClientImpl(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * A failure that is not an ApiError produces an exception whose message is null, so callers must
   * not assume a message is present.
   */
  @Override
  public Promise<GetPendingTasksResponse,
      PendingTasksApiClientException, Void> getPendingTasks() {
    // A failed request becomes a PendingTasksApiClientException with the API error's message.
    return apiClient.sendPromiseRequest(new GetPendingTasksRequest())
        .then((FailFilter) error -> new PendingTasksApiClientException(error instanceof ApiError ? ((ApiError) error).getMessage() : null));
  }
}
