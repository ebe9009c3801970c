package com.elrefen.messenger.settings.data.api.operation.response;

import java.util.List;

/** The user's phone lines, as the backend lists them. */
public class GetPhoneLineSubscriptionsResponse {
  public List<Subscription> subscriptions;

  public static class Subscription {
    public String msisdn;
    public boolean primary;
  }
}
