/*
 * Supplies the short-number information helper from the phone number library to injection sites.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.google.i18n.phonenumbers.ShortNumberInfo;

import dagger.internal.Preconditions;

public final class MessengerLegacyModule_ShortNumberInfoFactory
    implements Factory<ShortNumberInfo> {

  public final MessengerLegacyModule module;

  public MessengerLegacyModule_ShortNumberInfoFactory(MessengerLegacyModule module) {
    this.module = module;
  }

  @Override
  public ShortNumberInfo get() {
    return shortNumberInfo(module);
  }

  public static MessengerLegacyModule_ShortNumberInfoFactory create(
      MessengerLegacyModule module) {
    return new MessengerLegacyModule_ShortNumberInfoFactory(module);
  }

  /**
   * ShortNumberInfo.getInstance() returns the library's shared instance, so each get() yields the
   * same object; a null return would raise NullPointerException.
   */
  public static ShortNumberInfo shortNumberInfo(MessengerLegacyModule instance) {
    return Preconditions.checkNotNullFromProvides(ShortNumberInfo.getInstance());
  }
}
