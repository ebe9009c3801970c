package com.elrefen.phone;

import dagger.internal.Factory;

/**
 * Dependency-free; create shares one holder instance, get builds a new PhoneAssembler per call.
 */
public final class PhoneAssembler_Factory implements Factory<PhoneAssembler> {
  @Override
  public PhoneAssembler get() {
    return newInstance();
  }

  public static PhoneAssembler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneAssembler newInstance() {
    return new PhoneAssembler();
  }

  public static final class InstanceHolder {
    public static final PhoneAssembler_Factory INSTANCE = new PhoneAssembler_Factory();
  }
}
