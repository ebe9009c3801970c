/*
 * Hands out PhoneNumberDTOCollectionTypeAdapter objects, which take no constructor arguments; the
 * factory itself is a single shared instance reached through create, and get() builds a new
 * adapter per call.
 */
package com.elrefen.numbering.data.network;

import dagger.internal.Factory;

public final class PhoneNumberDTOCollectionTypeAdapter_Factory
    implements Factory<PhoneNumberDTOCollectionTypeAdapter> {

  @Override
  public PhoneNumberDTOCollectionTypeAdapter get() {
    return newInstance();
  }

  public static PhoneNumberDTOCollectionTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneNumberDTOCollectionTypeAdapter newInstance() {
    return new PhoneNumberDTOCollectionTypeAdapter();
  }

  // Lazily holds the shared factory instance.
  public static final class InstanceHolder {
    /**
     * Created once, when create first reads InstanceHolder.
     */
    public static final PhoneNumberDTOCollectionTypeAdapter_Factory INSTANCE =
        new PhoneNumberDTOCollectionTypeAdapter_Factory();
  }
}
