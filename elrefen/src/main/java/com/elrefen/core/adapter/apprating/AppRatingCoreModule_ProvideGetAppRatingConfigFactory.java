/*
 * Supplies GetAppRatingConfig by handing the adapter to the module's provider method; a null
 * return throws instead of being injected.
 */
package com.elrefen.core.adapter.apprating;


import com.elrefen.apprating.adapter.GetAppRatingConfig;

import dagger.internal.Preconditions;

public final class AppRatingCoreModule_ProvideGetAppRatingConfigFactory {
  public static GetAppRatingConfig provideGetAppRatingConfig(AppRatingCoreModule module,
      GetAppRatingConfigAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideGetAppRatingConfig(adapter));
  }
}
