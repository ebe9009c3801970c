package com.elrefen.messenger.settings.data.api.operation.request;

import com.elrefen.apiclient.core.requestsender.ApiRequest;
import com.elrefen.messenger.settings.data.api.operation.response.SetPrimaryPhoneLineSubscriptionResponse;

/** Makes the line of the given MSISDN the user's primary one (Voip version 3 setPrimarySubscription). */
public class SetPrimaryPhoneLineSubscriptionRequest extends ApiRequest<SetPrimaryPhoneLineSubscriptionResponse> {
  public final String msisdn;

  public SetPrimaryPhoneLineSubscriptionRequest(String msisdn) {
    super("Voip", "3", "setPrimarySubscription", SetPrimaryPhoneLineSubscriptionResponse.class);
    this.msisdn = msisdn;
  }
}
