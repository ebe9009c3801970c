/*
 * Builds a NativeWidgetRepository for Dagger by taking one NativeWidgetStorage from its provider
 * and passing it to the constructor.
 */
package com.elrefen.accountwidget.data;

import dagger.internal.Factory;

import com.elrefen.accountwidget.data.storage.NativeWidgetStorage;

import javax.inject.Provider;

public final class NativeWidgetRepository_Factory implements Factory<NativeWidgetRepository> {
  public final Provider<NativeWidgetStorage> storageProvider;

  public NativeWidgetRepository_Factory(Provider<NativeWidgetStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public NativeWidgetRepository get() {
    // The storage provider is asked again on every call and this factory keeps no instance, so
    // whether repositories share a storage depends only on how that provider is scoped.
    return newInstance(storageProvider.get());
  }

  public static NativeWidgetRepository_Factory create(Provider<NativeWidgetStorage> storageProvider) {
    return new NativeWidgetRepository_Factory(storageProvider);
  }

  /**
   * Proxies {@link NativeWidgetRepository#NativeWidgetRepository}.
   */
  public static NativeWidgetRepository newInstance(
      NativeWidgetStorage storage) {
    return new NativeWidgetRepository(storage);
  }
}
