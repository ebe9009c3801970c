/*
 * Supplies an AndroidInfo for injection, creating a new one on each get() call.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.android.AndroidInfo;

import dagger.internal.Preconditions;

public final class MessengerLegacyModule_ProvideAndroidInfoFactory
    implements Factory<AndroidInfo> {
  public final MessengerLegacyModule module;

  public MessengerLegacyModule_ProvideAndroidInfoFactory(MessengerLegacyModule module) {
    this.module = module;
  }

  @Override
  public AndroidInfo get() {
    return provideAndroidInfo(module);
  }

  public static MessengerLegacyModule_ProvideAndroidInfoFactory create(MessengerLegacyModule module) {
    return new MessengerLegacyModule_ProvideAndroidInfoFactory(module);
  }

  public static AndroidInfo provideAndroidInfo(MessengerLegacyModule instance) {
    // The object is built here with its no-argument constructor rather than through a module
    // method, and the null check cannot fail on a newly made object.
    return Preconditions.checkNotNullFromProvides(new AndroidInfo());
  }
}
