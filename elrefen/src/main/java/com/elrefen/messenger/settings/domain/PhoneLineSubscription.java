package com.elrefen.messenger.settings.domain;

/** One of the user's phone lines, and whether it is the primary one. */
public class PhoneLineSubscription {
  public final String msisdn;
  public final boolean primary;

  public PhoneLineSubscription(String msisdn, boolean primary) {
    this.msisdn = msisdn;
    this.primary = primary;
  }

  public String getMsisdn() {
    return msisdn;
  }

  public boolean isPrimary() {
    return primary;
  }
}
