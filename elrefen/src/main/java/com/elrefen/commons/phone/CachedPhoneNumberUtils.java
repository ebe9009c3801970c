/*
 * Wraps PhoneNumberUtil and stores validity results in a bounded LRU cache, while the region
 * lookup, region check and parsing pass straight through to the library.
 */
package com.elrefen.commons.phone;

import androidx.collection.LruCache;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/** Caches {@link PhoneNumberUtil#isValidNumber(PhoneNumber)} calls. */
public class CachedPhoneNumberUtils {

  public final PhoneNumberUtil phoneNumberUtil;
  public final LruCache<PhoneNumber, Boolean> validityCache;

  public CachedPhoneNumberUtils(PhoneNumberUtil phoneNumberUtil) {
    this.phoneNumberUtil = phoneNumberUtil;
    // Holds at most 500 numbers; adding a 501st drops the least recently used entry.
    validityCache = new LruCache<>(500);
  }

  public boolean isValidNumber(PhoneNumber phoneNumber) {
    // The lock makes get, compute and put one atomic step, so another thread cannot interleave
    // between the lookup and the store for an uncached number.
    synchronized (validityCache) {
      Boolean validity = validityCache.get(phoneNumber);
      if (validity == null) {
        validity = phoneNumberUtil.isValidNumber(phoneNumber);
        validityCache.put(phoneNumber, validity);
      }
      return validity;
    }
  }

  /**
   * Clears every cached result under the same lock, so the next check of any number recomputes its
   * validity through the library.
   */
  public void reset() {
    synchronized (validityCache) {
      validityCache.evictAll();
    }
  }

  public int getCountryCodeForRegion(String region) {
    return phoneNumberUtil.getCountryCodeForRegion(region);
  }

  public boolean isValidNumberForRegion(PhoneNumber phoneNumber, String region) {
    return phoneNumberUtil.isValidNumberForRegion(phoneNumber, region);
  }

  public PhoneNumber parseAndKeepRawInput(String numberToParse, String defaultCountryIsoCode)
      throws NumberParseException {
    return phoneNumberUtil.parseAndKeepRawInput(numberToParse, defaultCountryIsoCode);
  }
}
