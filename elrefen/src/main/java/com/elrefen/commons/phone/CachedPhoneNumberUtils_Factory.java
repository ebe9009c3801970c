/*
 * Dagger Factory for CachedPhoneNumberUtils: create stores a PhoneNumberUtil provider and each get
 * builds an instance from it.
 */
package com.elrefen.commons.phone;

import dagger.internal.Factory;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import javax.inject.Provider;

public final class CachedPhoneNumberUtils_Factory implements Factory<CachedPhoneNumberUtils> {
  public final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public CachedPhoneNumberUtils_Factory(Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public CachedPhoneNumberUtils get() {
    // Each call returns a new object with its own empty 500-entry cache, so instances returned
    // here do not share validity results with one another.
    return newInstance(phoneNumberUtilProvider.get());
  }

  public static CachedPhoneNumberUtils_Factory create(
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new CachedPhoneNumberUtils_Factory(phoneNumberUtilProvider);
  }

  public static CachedPhoneNumberUtils newInstance(PhoneNumberUtil phoneNumberUtil) {
    return new CachedPhoneNumberUtils(phoneNumberUtil);
  }
}
