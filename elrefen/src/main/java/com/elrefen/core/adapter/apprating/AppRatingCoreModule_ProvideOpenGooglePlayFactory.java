/*
 * Supplies OpenGooglePlay from the module's provider method given the adapter, throwing rather
 * than returning null if that method yields null.
 */
package com.elrefen.core.adapter.apprating;


import com.elrefen.apprating.adapter.OpenGooglePlay;

import dagger.internal.Preconditions;

public final class AppRatingCoreModule_ProvideOpenGooglePlayFactory {
  public static OpenGooglePlay provideOpenGooglePlay(AppRatingCoreModule module,
      OpenGooglePlayAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenGooglePlay(adapter));
  }
}
