/*
 * Turns GetImageFromGalleryAdapter into GetImageFromGallery through the activity module, throwing
 * NullPointerException rather than returning a null binding.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.GetImageFromGallery;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideGetImageFromGalleryFactory {
  public static GetImageFromGallery provideGetImageFromGallery(CommonsActivityModule module,
      GetImageFromGalleryAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideGetImageFromGallery(adapter));
  }
}
