/*
 * Builds PinUtilities instances for Dagger, taking a Base64 from the supplied provider on each get
 * call and passing it to the constructor.
 */
package com.elrefen.securesession.domain.model;

import dagger.internal.Factory;

import com.lordalin.platform.commons.base.Base64;

import javax.inject.Provider;

public final class PinUtilities_Factory implements Factory<PinUtilities> {
  public final Provider<Base64> base64Provider;

  public PinUtilities_Factory(Provider<Base64> base64Provider) {
    this.base64Provider = base64Provider;
  }

  @Override
  public PinUtilities get() {
    // Each call asks the provider again, so whether the Base64 is shared depends on how that
    // provider is scoped.
    return newInstance(base64Provider.get());
  }

  public static PinUtilities_Factory create(Provider<Base64> base64Provider) {
    return new PinUtilities_Factory(base64Provider);
  }

  public static PinUtilities newInstance(Base64 base64) {
    return new PinUtilities(base64);
  }
}
