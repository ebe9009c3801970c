/*
 * Supplies the camera code's UriForFileAdapter by passing an ExtendedFileProviderWrapper to
 * CameraModule.providesUriForFileAdapter. get() resolves the wrapper from its provider and calls
 * the static helper. Direct callers can also use that helper, and it raises a NullPointerException
 * if the module returns null.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.opencamera.UriForFileAdapter;
import com.elrefen.messenger.util.ExtendedFileProviderWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvidesUriForFileAdapterFactory implements Factory<UriForFileAdapter> {
  public final CameraModule module;

  public final Provider<ExtendedFileProviderWrapper> wrapperProvider;

  public CameraModule_ProvidesUriForFileAdapterFactory(CameraModule module,
      Provider<ExtendedFileProviderWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public UriForFileAdapter get() {
    // The wrapper is looked up on every call, so each get() reaches the module with whatever
    // object the wrapper provider returns at that time.
    return providesUriForFileAdapter(module, wrapperProvider.get());
  }

  public static CameraModule_ProvidesUriForFileAdapterFactory create(CameraModule module,
      Provider<ExtendedFileProviderWrapper> wrapperProvider) {
    return new CameraModule_ProvidesUriForFileAdapterFactory(module, wrapperProvider);
  }

  public static UriForFileAdapter providesUriForFileAdapter(CameraModule instance,
      ExtendedFileProviderWrapper wrapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesUriForFileAdapter(wrapper));
  }
}
