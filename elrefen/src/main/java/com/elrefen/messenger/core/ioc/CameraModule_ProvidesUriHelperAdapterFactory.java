/*
 * Supplies the camera code's UriFromFileAdapter by passing a Utils object, taken from a held
 * provider, to CameraModule.providesUriHelperAdapter. get() and the static helper share that path,
 * and the helper throws a NullPointerException if the module returns null.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.opencamera.UriFromFileAdapter;
import com.elrefen.messenger.util.Utils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvidesUriHelperAdapterFactory implements Factory<UriFromFileAdapter> {
  public final CameraModule module;

  public final Provider<Utils> utilsProvider;

  public CameraModule_ProvidesUriHelperAdapterFactory(CameraModule module,
      Provider<Utils> utilsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public UriFromFileAdapter get() {
    // Utils is resolved on every get(), right before the module call, so a provider failure shows
    // up here rather than when the factory is constructed.
    return providesUriHelperAdapter(module, utilsProvider.get());
  }

  public static CameraModule_ProvidesUriHelperAdapterFactory create(CameraModule module,
      Provider<Utils> utilsProvider) {
    return new CameraModule_ProvidesUriHelperAdapterFactory(module, utilsProvider);
  }

  public static UriFromFileAdapter providesUriHelperAdapter(CameraModule instance, Utils utils) {
    return Preconditions.checkNotNullFromProvides(instance.providesUriHelperAdapter(utils));
  }
}
