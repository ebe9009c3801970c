/*
 * Abstract base for phone values, holding an optional parsed PhoneNumber together with active,
 * verified and primary flags; subclasses supply MSISDN and national formatting.
 */
package com.elrefen.phone;

import com.annimon.stream.Optional;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public abstract class Phone {

  public final boolean active;
  public final boolean verified;
  public final PhoneFactory.IsPrimary primaryType;
  public Optional<PhoneNumber> phoneNumber;

  public Phone(Optional<PhoneNumber> phoneNumber, boolean active, boolean verified, PhoneFactory.IsPrimary primaryType) {
    this.phoneNumber = phoneNumber;
    this.active = active;
    this.verified = verified;
    this.primaryType = primaryType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Phone phone = (Phone) o;

    // Equality and hashCode use verified, active and phoneNumber only; primaryType is ignored, so
    // a primary phone and a regular phone with the same number and flags compare equal.
    if (verified != phone.verified) return false;
    if (active != phone.active) return false;
    return phoneNumber.equals(phone.phoneNumber);
  }

  @Override
  public int hashCode() {
    int result = (verified ? 1 : 0);
    result = 31 * result + (active ? 1 : 0);
    result = 31 * result + phoneNumber.hashCode();
    return result;
  }

  public abstract String getNumberAsMSISDN();

  public abstract String getNational();

  public boolean isVerified() {
    return verified;
  }

  public Optional<Integer> getCountryCode() {
    // Empty when no parsed number is held; otherwise the numeric country calling code, such as 51
    // for a number parsed with that code.
    return phoneNumber.map(PhoneNumber::getCountryCode);
  }

  public boolean isPrimary() {
    return primaryType == PhoneFactory.IsPrimary.PRIMARY;
  }
}
