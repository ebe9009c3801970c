/*
 * Supplies ExtendedFileProviderWrapper objects. create always returns the single factory in
 * InstanceHolder, while each get call builds a new wrapper through newInstance.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

public final class ExtendedFileProviderWrapper_Factory implements Factory<ExtendedFileProviderWrapper> {
  @Override
  public ExtendedFileProviderWrapper get() {
    return newInstance();
  }

  public static ExtendedFileProviderWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExtendedFileProviderWrapper newInstance() {
    return new ExtendedFileProviderWrapper();
  }

  public static final class InstanceHolder {
    public static final ExtendedFileProviderWrapper_Factory INSTANCE = new ExtendedFileProviderWrapper_Factory();
  }
}
