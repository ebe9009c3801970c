/*
 * Creates PhoneNumberFormatter objects from a PhoneNumberUtil, a ShortNumberInfo and a
 * SubscriberCountry, each fetched from its provider whenever get() runs. create() only stores the
 * providers, and newInstance() builds a formatter straight from those three values.
 */
package com.elrefen.phone;

import dagger.internal.Factory;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import com.elrefen.phone.domain.SubscriberCountry;

import javax.inject.Provider;

public final class PhoneNumberFormatter_Factory implements Factory<PhoneNumberFormatter> {
  public final Provider<PhoneNumberUtil> phoneNumberUtilProvider;
  public final Provider<ShortNumberInfo> shortNumberInfoProvider;
  public final Provider<SubscriberCountry> countryProvider;

  public PhoneNumberFormatter_Factory(Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<ShortNumberInfo> shortNumberInfoProvider, Provider<SubscriberCountry> countryProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.shortNumberInfoProvider = shortNumberInfoProvider;
    this.countryProvider = countryProvider;
  }

  @Override
  public PhoneNumberFormatter get() {
    // Values are resolved at call time, so each formatter uses whatever country the provider
    // returns then, and each call yields a separate formatter.
    return newInstance(phoneNumberUtilProvider.get(), shortNumberInfoProvider.get(), countryProvider.get());
  }

  public static PhoneNumberFormatter_Factory create(Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<ShortNumberInfo> shortNumberInfoProvider, Provider<SubscriberCountry> countryProvider) {
    return new PhoneNumberFormatter_Factory(phoneNumberUtilProvider, shortNumberInfoProvider, countryProvider);
  }

  /**
   * Same argument order as the PhoneNumberFormatter constructor: PhoneNumberUtil, ShortNumberInfo,
   * then country.
   */
  public static PhoneNumberFormatter newInstance(PhoneNumberUtil phoneNumberUtil, ShortNumberInfo shortNumberInfo, SubscriberCountry country) {
    return new PhoneNumberFormatter(phoneNumberUtil, shortNumberInfo, country);
  }
}
