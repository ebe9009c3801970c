/*
 * Supplies SetCapturedPhotoUri by handing its adapter to CommonsActivityModule's provider method,
 * throwing if that method returns null.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.SetCapturedPhotoUri;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideSetCapturedPhotoUriFactory {
  public static SetCapturedPhotoUri provideSetCapturedPhotoUri(CommonsActivityModule module,
      SetCapturedPhotoUriAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideSetCapturedPhotoUri(adapter));
  }
}
