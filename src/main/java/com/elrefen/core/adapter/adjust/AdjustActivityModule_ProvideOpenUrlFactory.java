package com.elrefen.core.adapter.adjust;

import di.Factory;

import com.elrefen.adjust.adapter.NavigateToUrl;

import dagger.internal.Preconditions;

public final class AdjustActivityModule_ProvideOpenUrlFactory implements Factory<NavigateToUrl> {

  /**
   * A null from the module method throws here, so callers never receive a null NavigateToUrl.
   */
  public static NavigateToUrl provideOpenUrl(
      AdjustActivityModule instance, NavigateToUrlAdapter openUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenUrl(openUrl));
  }
}
