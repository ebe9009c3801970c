/*
 * Turns raw phone input into a Phone subtype for the subscriber's country. build() converts keypad
 * letters to digits, strips separators and parses the result with the subscriber's region, then
 * restores the caller's original text as raw input. buildPhone then tries, in order, special
 * numbers, valid short numbers, valid full numbers not parsed from digits without a plus, numbers
 * made valid by prefixing the subscriber NDC, and possible short numbers. Anything else, or any
 * exception, becomes an InvalidPhone.
 */
package com.elrefen.phone;

import com.annimon.stream.Optional;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import com.elrefen.commons.log.Logger;
import com.elrefen.commons.phone.CachedPhoneNumberUtils;
import com.elrefen.phone.domain.SubscriberCountry;
import com.elrefen.phone.domain.SubscriberNDC;

public class PhoneFactory {

  private static final String TAG = "PhoneFactory";
  public final PhoneNumberFormatter formatter;
  public final PhoneNumberUtil phoneNumberUtil;
  public final CachedPhoneNumberUtils cachedPhoneNumberUtils;
  public final ShortNumberInfo shortNumberInfo;
  public final SubscriberCountry country;
  public final SubscriberNDC ndc;
  public final AndroidPhoneNumberUtils androidPhoneNumberUtils;
  public final PhoneAssembler phoneAssembler;

  public PhoneFactory(SubscriberCountry country, SubscriberNDC ndc,
      PhoneNumberFormatter formatter,
      PhoneNumberUtil phoneNumberUtil, CachedPhoneNumberUtils cachedPhoneNumberUtils,
      ShortNumberInfo shortNumberInfo, AndroidPhoneNumberUtils androidPhoneNumberUtils,
      PhoneAssembler phoneAssembler) {
    this.country = country;
    this.ndc = ndc;
    this.formatter = formatter;
    this.phoneNumberUtil = phoneNumberUtil;
    this.cachedPhoneNumberUtils = cachedPhoneNumberUtils;
    this.shortNumberInfo = shortNumberInfo;
    this.androidPhoneNumberUtils = androidPhoneNumberUtils;
    this.phoneAssembler = phoneAssembler;
  }

  /**
   * Returns null when no case matches; build() turns that into an InvalidPhone, so callers of
   * build() never see null.
   */
  public final Phone buildPhone(String phoneNumber, boolean verified, IsPrimary isPrimary,
      Optional<PhoneNumber> parsedPhoneNumber) {
    Phone phone = null;
    // Checked on the cleaned string before any parse result is consulted, so a special number or
    // USSD code wins even when parsing failed.
    if (androidPhoneNumberUtils.isSpecialNumber(phoneNumber)) {
      phone = new SpecialPhone(phoneNumber);
    } else if (parsedPhoneNumber.isPresent()
        && this.shortNumberInfo.isValidShortNumber(parsedPhoneNumber.get())) {
      phone = new ShortNumberPhone(formatter, parsedPhoneNumber.get(), phoneAssembler,
          isInRegion(parsedPhoneNumber.get()));
    } else if (parsedPhoneNumber.isPresent() &&
        this.cachedPhoneNumberUtils.isValidNumber(parsedPhoneNumber.get()) &&
        parsedPhoneNumber.get().getCountryCodeSource()
            != PhoneNumber.CountryCodeSource.FROM_NUMBER_WITHOUT_PLUS_SIGN) {
      // Numbers whose country code came from digits without a leading plus are kept out of this
      // branch and fall through to the NDC check.
      phone = new RegularPhone(formatter, parsedPhoneNumber.get(),
          isInRegion(parsedPhoneNumber.get()), verified, isPrimary);
    } else {
      // Check whether the number becomes valid once the subscriber's NDC is prefixed
      boolean canParseNSNWithNdc = false;
      // An empty NDC skips the prefixed parse, leaving only the possible-short-number case.
      if (!this.ndc.get().isEmpty()) {
        // Example: NDC "1" and input "2345678" give the candidate "12345678", which is parsed with
        // the subscriber's region.
        String candidate = this.ndc.get() + phoneNumber;
        Optional<PhoneNumber> output;
        try {
          output = Optional.ofNullable(this.cachedPhoneNumberUtils.parseAndKeepRawInput(candidate, country.getRegionCode()));
        } catch (Exception e) {
          output = Optional.empty();
        }
        canParseNSNWithNdc = output.isPresent() &&
                this.cachedPhoneNumberUtils.isValidNumber(output.get());
      }
      if (canParseNSNWithNdc) {
        phone = new SubscriberPhone(formatter, phoneNumberUtil, country, ndc, phoneNumber,
            verified, isPrimary);
      } else if (parsedPhoneNumber.isPresent() &&
          shortNumberInfo.isPossibleShortNumber(parsedPhoneNumber.get())) {
        phone = new ShortNumberPhone(formatter, parsedPhoneNumber.get(), phoneAssembler,
            isInRegion(parsedPhoneNumber.get()));
      }
    }
    return phone;
  }

  /**
   * When the region has a known calling code, only that code is compared; a region with calling
   * code 51 accepts any number whose country code is 51. If the lookup throws or returns 0, the
   * number must instead be valid for the region or be a valid short number.
   */
  public final boolean isInRegion(PhoneNumber phoneNumber) {
    String regionCode = this.country.getRegionCode();
    int countryCode;
    try {
      countryCode = cachedPhoneNumberUtils.getCountryCodeForRegion(regionCode);
    } catch (IllegalArgumentException ileg) {
      countryCode = 0;
    }
    if (countryCode != 0) {
      return phoneNumber.getCountryCode() == countryCode;
    }
    return cachedPhoneNumberUtils.isValidNumberForRegion(phoneNumber, regionCode) ||
        shortNumberInfo.isValidShortNumber(phoneNumber);
  }

  public Phone build(String phoneNumber, boolean verified) {
    return build(phoneNumber, verified, IsPrimary.REGULAR);
  }

  public Phone buildFromMSISDN(String number) {
    return buildFromMSISDN(number, false);
  }

  public Phone build(String input, boolean verified, IsPrimary isPrimary) {
    // Keypad letters are converted before separators are stripped, so letter-and-dash input ends
    // up as plain digits.
    final String phoneNumber = androidPhoneNumberUtils.stripSeparators(androidPhoneNumberUtils.convertKeypadLettersToDigits(input));
    Phone phone;
    Optional<PhoneNumber> parsedNumber;
    try {
      parsedNumber = Optional.ofNullable(this.cachedPhoneNumberUtils.parseAndKeepRawInput(phoneNumber,
            country.getRegionCode()));
    } catch (Exception e) {
      parsedNumber = Optional.empty();
    }
    if (parsedNumber.isPresent()) {
      // Replaces the raw input that parsing recorded, which was the cleaned string, with the
      // caller's original text.
      parsedNumber.get().setRawInput(input);
    }

    try {
      phone = buildPhone(phoneNumber, verified, isPrimary, parsedNumber);
      if (phone == null) {
        // A null input becomes an InvalidPhone holding an empty string.
        phone = new InvalidPhone(input != null ? input : "");
      }
    } catch (Exception e) {
      Logger.e(TAG, "Error parsing phone: " + input, e);
      phone = new InvalidPhone(input != null ? input : "");
    }
    return phone;
  }

  public Phone buildFromMSISDN(String number, boolean verified) {
    // Null or empty numbers pass through unchanged; otherwise "51987654321" becomes
    // "+51987654321", so parsing reads the country code from the number.
    if (number != null && !number.isEmpty() && !number.startsWith("+")) {
      number = "+" + number;
    }
    return build(number, verified);
  }

  public enum IsPrimary {PRIMARY, REGULAR}
}
