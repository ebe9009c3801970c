/*
 * Supplies NormalizedNativeContactsStorage objects, which take no dependencies; create returns one
 * shared factory, while get() still constructs a new storage on each call.
 */
package com.elrefen.nativecontacts.data.storage;

import dagger.internal.Factory;

public final class NormalizedNativeContactsStorage_Factory
    implements Factory<NormalizedNativeContactsStorage> {

  @Override
  public NormalizedNativeContactsStorage get() {
    return newInstance();
  }

  public static NormalizedNativeContactsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NormalizedNativeContactsStorage newInstance() {
    return new NormalizedNativeContactsStorage();
  }

  // Lazily holds the shared factory instance.
  public static final class InstanceHolder {
    /**
     * Built by JVM class initialisation the first time create reads InstanceHolder, so only one
     * factory exists without any explicit locking.
     */
    public static final NormalizedNativeContactsStorage_Factory INSTANCE =
        new NormalizedNativeContactsStorage_Factory();
  }
}
