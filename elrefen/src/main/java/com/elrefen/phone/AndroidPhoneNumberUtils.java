/*
 * Decides whether a dialed string is a special number for the subscriber's region or a USSD code,
 * and wraps two Android PhoneNumberUtils helpers for cleaning input. Special numbers are looked up
 * by the region code from SubscriberCountry, so only regions present in the map have any.
 */
package com.elrefen.phone;

import android.telephony.PhoneNumberUtils;

import com.elrefen.phone.domain.SubscriberCountry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AndroidPhoneNumberUtils {

  public static final HashSet<String> specialNumbers = new HashSet<>(
      Arrays.asList("103", "104", "690166", "5950800"));

  /**
   * Only "PE" has entries, so any other region code yields no special numbers.
   */
  public static final Map<String, Set<String>> specialNumbersByRegion = new HashMap<String, Set<String>>() {{
    put("PE", specialNumbers);
  }};

  public final SubscriberCountry country;

  public AndroidPhoneNumberUtils(SubscriberCountry country) {
    this.country = country;
  }

  public boolean isSpecialNumber(String number) {
    return number != null && (isSpecialNumber(number, specialNumbersByRegion) || isUSSDCode(number));
  }

  private boolean isSpecialNumber(String number, Map<String, Set<String>> specialNumbersByRegion) {
    // The region code is read from the country on every call, so a later change in the subscriber
    // country is picked up without rebuilding this object.
    return specialNumbersByRegion.containsKey(getRegionCode())
        && specialNumbersByRegion.get(getRegionCode()).contains(number);
  }

  private String getRegionCode() {
    return country.getRegionCode();
  }

  public boolean isUSSDCode(String number) {
    // For example "*123#" and "#06#" match, while "*123" does not because it lacks the trailing
    // '#'.
    return number != null && (number.startsWith("*") || number.startsWith("#")) && number.endsWith("#");
  }

  public String convertKeypadLettersToDigits(String number) {
    return PhoneNumberUtils.convertKeypadLettersToDigits(number);
  }

  public String stripSeparators(String number) {
    return PhoneNumberUtils.stripSeparators(number);
  }
}
