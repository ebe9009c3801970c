/*
 * Static helper returning the NavigateToUrl that InboxAppModule.provideOpenUrl builds from the
 * adapter, rejecting a null result with NullPointerException.
 */
package com.elrefen.core.adapter.inbox;


import com.elrefen.inbox.adapter.NavigateToUrl;

import dagger.internal.Preconditions;

public final class InboxAppModule_ProvideOpenUrlFactory {
  public static NavigateToUrl provideOpenUrl(InboxAppModule instance, NavigateToUrlAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenUrl(adapter));
  }
}
