/*
 * Declares the asynchronous contract for reading a user's phone line subscriptions and for
 * choosing a primary one. Each call returns a promise that resolves with a response or fails with
 * an ApiError.
 */
package com.elrefen.messenger.settings.data.api;

import com.elrefen.messenger.settings.data.api.operation.response.SetPrimaryPhoneLineSubscriptionResponse;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.settings.data.api.operation.response.GetPhoneLineSubscriptionsResponse;

public interface PhoneLineSubscriptionsApiClient {

  Promise<GetPhoneLineSubscriptionsResponse, ApiError, Void> getPhoneLineSubscriptions();

  Promise<SetPrimaryPhoneLineSubscriptionResponse, ApiError, Void> setPrimaryPhoneLineSubscription(String msisdn);

}
