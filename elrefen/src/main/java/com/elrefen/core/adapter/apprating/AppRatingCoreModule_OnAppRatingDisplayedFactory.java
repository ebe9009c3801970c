/*
 * Supplies the OnAppRatingDisplayed binding by passing the adapter to the module's provider method
 * and rejecting a null result.
 */
package com.elrefen.core.adapter.apprating;


import com.elrefen.apprating.adapter.OnAppRatingDisplayed;

import dagger.internal.Preconditions;

public final class AppRatingCoreModule_OnAppRatingDisplayedFactory {
  public static OnAppRatingDisplayed onAppRatingDisplayed(AppRatingCoreModule module,
      OnAppRatingDisplayedAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.onAppRatingDisplayed(adapter));
  }
}
