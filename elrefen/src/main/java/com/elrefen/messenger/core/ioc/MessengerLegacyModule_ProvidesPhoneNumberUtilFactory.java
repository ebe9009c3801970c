/*
 * Supplies the phone-number parsing utility from the phone number library to injection sites.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Preconditions;

public final class MessengerLegacyModule_ProvidesPhoneNumberUtilFactory
    implements Factory<PhoneNumberUtil> {

  public final MessengerLegacyModule module;

  public MessengerLegacyModule_ProvidesPhoneNumberUtilFactory(MessengerLegacyModule module) {
    this.module = module;
  }

  @Override
  public PhoneNumberUtil get() {
    return providesPhoneNumberUtil(module);
  }

  public static MessengerLegacyModule_ProvidesPhoneNumberUtilFactory create(
      MessengerLegacyModule module) {
    return new MessengerLegacyModule_ProvidesPhoneNumberUtilFactory(module);
  }

  /**
   * PhoneNumberUtil.getInstance() returns the library's shared instance, so repeated get() calls
   * hand out the same object; a null return would raise NullPointerException.
   */
  public static PhoneNumberUtil providesPhoneNumberUtil(MessengerLegacyModule instance) {
    return Preconditions.checkNotNullFromProvides(PhoneNumberUtil.getInstance());
  }
}
