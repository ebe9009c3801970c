/*
 * Supplies SetCustomerHash by passing an already built SetCustomerHashAdapter to
 * TealiumAdapterModule.provideSetCustomerHash.
 */
package com.elrefen.core.adapter.tealium;


import com.elrefen.core.adapter.web.SetCustomerHashAdapter;
import com.elrefen.web.adapter.SetCustomerHash;

import dagger.internal.Preconditions;

public final class TealiumAdapterModule_ProvideSetCustomerHashFactory {
  public static SetCustomerHash provideSetCustomerHash(
      TealiumAdapterModule module, SetCustomerHashAdapter setCustomerHashAdapter) {
    // If the module method returns null, Dagger's check throws at once, so callers never get a
    // null SetCustomerHash.
    return Preconditions.checkNotNullFromProvides(module.provideSetCustomerHash(setCustomerHashAdapter));
  }
}
