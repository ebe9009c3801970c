/*
 * Dagger factory that exposes the String returned by
 * PermissionsModule.providePermissionsInAppScheme() as an injectable binding.
 */
package com.elrefen.messenger.permissions.ioc;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PermissionsModule_ProvidePermissionsInAppSchemeFactory implements Factory<String> {
  public final PermissionsModule module;

  public PermissionsModule_ProvidePermissionsInAppSchemeFactory(PermissionsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePermissionsInAppScheme(module);
  }

  public static PermissionsModule_ProvidePermissionsInAppSchemeFactory create(
      PermissionsModule module) {
    return new PermissionsModule_ProvidePermissionsInAppSchemeFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null scheme fails at
   * injection time instead of later.
   */
  public static String providePermissionsInAppScheme(PermissionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsInAppScheme());
  }
}
