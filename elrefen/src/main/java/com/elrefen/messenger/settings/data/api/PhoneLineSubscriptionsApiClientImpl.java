/*
 * Implements the phone line contract by wrapping each call in a request object and passing it to
 * the shared ApiClient. The promise that ApiClient returns goes back to the caller unchanged.
 */
package com.elrefen.messenger.settings.data.api;

import com.elrefen.messenger.settings.data.api.operation.response.SetPrimaryPhoneLineSubscriptionResponse;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.settings.data.api.operation.request.GetPhoneLineSubscriptionsRequest;
import com.elrefen.messenger.settings.data.api.operation.request.SetPrimaryPhoneLineSubscriptionRequest;
import com.elrefen.messenger.settings.data.api.operation.response.GetPhoneLineSubscriptionsResponse;

public class PhoneLineSubscriptionsApiClientImpl
  implements PhoneLineSubscriptionsApiClient {

  public final ApiClient apiClient;

  public PhoneLineSubscriptionsApiClientImpl(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public Promise<GetPhoneLineSubscriptionsResponse, ApiError, Void> getPhoneLineSubscriptions() {
    GetPhoneLineSubscriptionsRequest request = new GetPhoneLineSubscriptionsRequest();
    // The promise comes straight from ApiClient, so any failure reaches the caller as an ApiError
    // with no handling at this layer.
    return apiClient.sendPromiseRequest(request);
  }

  @Override
  public Promise<SetPrimaryPhoneLineSubscriptionResponse, ApiError, Void> setPrimaryPhoneLineSubscription(String msisdn) {
    // The msisdn is handed to the request as given; this layer makes no check for null or empty
    // values.
    SetPrimaryPhoneLineSubscriptionRequest request =
      new SetPrimaryPhoneLineSubscriptionRequest(msisdn);
    return apiClient.sendPromiseRequest(request);
  }

}
