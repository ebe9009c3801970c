/*
 * Wraps a number string as a Phone that keeps the exact text it was given. Only the digits are
 * parsed into the national number, and both the national and MSISDN forms return the original text
 * unchanged.
 */
package com.elrefen.phone;

import com.annimon.stream.Optional;
import com.google.i18n.phonenumbers.Phonenumber;

class SpecialPhone extends Phone {

  public final String originalNumber;

  public SpecialPhone(Optional<Phonenumber.PhoneNumber> originalNumber, String originalNumberString) {
    super(originalNumber, true, false, PhoneFactory.IsPrimary.REGULAR);
    this.originalNumber = originalNumberString;
  }

  public SpecialPhone(String originalNumberString) {
    this(Optional.of(toPhoneNumber(originalNumberString)), originalNumberString);
  }

  private static Phonenumber.PhoneNumber toPhoneNumber(String originalNumberString) {
    Phonenumber.PhoneNumber result = new Phonenumber.PhoneNumber().setRawInput(originalNumberString);
    // Every non-digit is stripped, so "+1 (555)" becomes 1555. A string with no digits leaves the
    // national number unset and keeps only the raw input.
    String cleanNumber = originalNumberString.replaceAll("\\D+","");
    if (!cleanNumber.isEmpty()) {
      result.setNationalNumber(Long.parseLong(cleanNumber));
    }
    return result;
  }

  @Override public String getNational() {
    return originalNumber;
  }

  @Override public String getNumberAsMSISDN() {
    return originalNumber;
  }
}
