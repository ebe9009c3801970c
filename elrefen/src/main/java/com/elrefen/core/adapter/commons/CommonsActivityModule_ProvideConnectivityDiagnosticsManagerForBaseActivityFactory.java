/*
 * Supplies ConnectivityDiagnosticsManagerForBaseActivity by running the adapter through
 * CommonsActivityModule's provider method, keeping no state of its own and rejecting a null result
 * with NullPointerException.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideConnectivityDiagnosticsManagerForBaseActivityFactory {
  public static ConnectivityDiagnosticsManagerForBaseActivity provideConnectivityDiagnosticsManagerForBaseActivity(
      CommonsActivityModule module,
      ConnectivityDiagnosticsManagerForBaseActivityAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityDiagnosticsManagerForBaseActivity(adapter));
  }
}
