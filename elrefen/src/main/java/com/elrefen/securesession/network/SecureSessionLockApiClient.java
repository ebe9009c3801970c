package com.elrefen.securesession.network;

import com.elrefen.apiclient.core.ApiClient;

public class SecureSessionLockApiClient {
  public final ApiClient apiClient;

  public SecureSessionLockApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Returns without waiting on the request; callers get no success or failure signal.
   */
  public void markPinNfeAsSeen() {
    // the request result is not used; only failures are handled
    apiClient.sendPromiseRequest(new MarkPinNfeAsSeenRequest()).fail(error -> { });
  }
}
