/*
 * Wraps the API client's configuration request so that a failed request resolves with a null
 * configuration instead of rejecting, while a successful result passes through unchanged.
 */
package com.elrefen.messenger.strictmode.domain.repository;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.strictmode.domain.model.StrictModeConfiguration;
import com.elrefen.messenger.strictmode.network.StrictModeApiClient;

public class StrictModeRepository {
  public final StrictModeApiClient apiClient;

  public StrictModeRepository(StrictModeApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public Promise<StrictModeConfiguration, Void, Void> getConfig() {
    return apiClient.getConfig().then(Promise::resolve, (ignore) -> Promise.resolve(null));
  }
}
