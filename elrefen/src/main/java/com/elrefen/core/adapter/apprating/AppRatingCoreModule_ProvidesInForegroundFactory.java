/*
 * Produces the app-rating InForeground on demand: get asks the stored provider for an
 * InForegroundAdapter on each call and hands it to the module's provider method. The static method
 * lets callers that already hold an adapter skip the provider, and create is a plain constructor
 * shortcut.
 */
package com.elrefen.core.adapter.apprating;

import dagger.internal.Factory;

import com.elrefen.apprating.adapter.InForeground;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRatingCoreModule_ProvidesInForegroundFactory implements Factory<InForeground> {
  public final AppRatingCoreModule module;

  public final Provider<InForegroundAdapter> adapterProvider;

  public AppRatingCoreModule_ProvidesInForegroundFactory(AppRatingCoreModule module,
      Provider<InForegroundAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public InForeground get() {
    return providesInForeground(module, adapterProvider.get());
  }

  public static AppRatingCoreModule_ProvidesInForegroundFactory create(AppRatingCoreModule module,
      Provider<InForegroundAdapter> adapterProvider) {
    return new AppRatingCoreModule_ProvidesInForegroundFactory(module, adapterProvider);
  }

  public static InForeground providesInForeground(AppRatingCoreModule instance,
      InForegroundAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null InForeground.
    return Preconditions.checkNotNullFromProvides(instance.providesInForeground(adapter));
  }
}
