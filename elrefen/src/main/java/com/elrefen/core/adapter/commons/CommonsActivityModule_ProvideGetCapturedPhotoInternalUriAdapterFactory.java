/*
 * Supplies GetCapturedPhotoInternalUri by passing the adapter to CommonsActivityModule; the
 * module's result goes through a not-null check that throws instead of returning null.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.GetCapturedPhotoInternalUri;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideGetCapturedPhotoInternalUriAdapterFactory {
  public static GetCapturedPhotoInternalUri provideGetCapturedPhotoInternalUriAdapter(
      CommonsActivityModule module, GetCapturedPhotoInternalUriAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideGetCapturedPhotoInternalUriAdapter(adapter));
  }
}
