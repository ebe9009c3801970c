/*
 * Obtains ResourceProviderForBaseActivity by passing its adapter to CommonsActivityModule's
 * provider method, with a null return turned into a NullPointerException.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideResourceProviderForBaseActivityFactory {
  public static ResourceProviderForBaseActivity provideResourceProviderForBaseActivity(
      CommonsActivityModule module, ResourceProviderForBaseActivityAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideResourceProviderForBaseActivity(adapter));
  }
}
