/*
 * Holds two fixed flags for phone verification, whether it is enabled and whether it is required,
 * and can copy itself.
 */
package com.elrefen.messenger.config.domain;

public class PhoneVerificationSessionConfig implements Cloneable {
  public final boolean phoneVerificationEnabled;
  public final boolean phoneVerificationRequired;

  public PhoneVerificationSessionConfig(boolean phoneVerificationEnabled,
      boolean phoneVerificationRequired) {
    this.phoneVerificationEnabled = phoneVerificationEnabled;
    this.phoneVerificationRequired = phoneVerificationRequired;
  }

  /**
   * Both fields are final primitives, so the new object is a full, independent copy carrying the
   * same two values.
   */
  @Override public PhoneVerificationSessionConfig clone() {
    return new PhoneVerificationSessionConfig(phoneVerificationEnabled,
        phoneVerificationRequired);
  }

  public boolean isPhoneVerificationEnabled() {
    return phoneVerificationEnabled;
  }

  public boolean isPhoneVerificationRequired() {
    return phoneVerificationRequired;
  }
}
