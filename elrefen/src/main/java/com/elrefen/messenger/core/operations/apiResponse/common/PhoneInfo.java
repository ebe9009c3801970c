package com.elrefen.messenger.core.operations.apiResponse.common;

/** One of a user's phone numbers (without its leading +), and whether the user verified it. */
public class PhoneInfo {
  public String phone;
  public boolean verified;

  public boolean isVerified() {
    return verified;
  }
}
