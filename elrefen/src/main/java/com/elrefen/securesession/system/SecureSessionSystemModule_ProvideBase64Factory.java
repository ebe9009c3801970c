/*
 * Exposes the Base64 made by SecureSessionSystemModule.provideBase64 as a Dagger factory and calls
 * the module method on every get.
 */
package com.elrefen.securesession.system;

import dagger.internal.Factory;

import com.lordalin.platform.commons.base.Base64;

import dagger.internal.Preconditions;

public final class SecureSessionSystemModule_ProvideBase64Factory implements Factory<Base64> {
  public final SecureSessionSystemModule module;

  public SecureSessionSystemModule_ProvideBase64Factory(SecureSessionSystemModule module) {
    this.module = module;
  }

  @Override
  public Base64 get() {
    return provideBase64(module);
  }

  public static SecureSessionSystemModule_ProvideBase64Factory create(
      SecureSessionSystemModule module) {
    return new SecureSessionSystemModule_ProvideBase64Factory(module);
  }

  public static Base64 provideBase64(SecureSessionSystemModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null Base64.
    return Preconditions.checkNotNullFromProvides(instance.provideBase64());
  }
}
