/*
 * Provides AndroidPhoneNumberUtils by reading a SubscriberCountry from its provider on each get()
 * and passing it to the constructor; create() wraps the provider, and newInstance() builds
 * directly from a country.
 */
package com.elrefen.phone;

import dagger.internal.Factory;

import com.elrefen.phone.domain.SubscriberCountry;

import javax.inject.Provider;

public final class AndroidPhoneNumberUtils_Factory implements Factory<AndroidPhoneNumberUtils> {
  public final Provider<SubscriberCountry> countryProvider;

  public AndroidPhoneNumberUtils_Factory(Provider<SubscriberCountry> countryProvider) {
    this.countryProvider = countryProvider;
  }

  @Override
  public AndroidPhoneNumberUtils get() {
    // Each call builds a new utils object that holds the country returned at that moment.
    return newInstance(countryProvider.get());
  }

  public static AndroidPhoneNumberUtils_Factory create(Provider<SubscriberCountry> countryProvider) {
    return new AndroidPhoneNumberUtils_Factory(countryProvider);
  }

  public static AndroidPhoneNumberUtils newInstance(SubscriberCountry country) {
    return new AndroidPhoneNumberUtils(country);
  }
}
