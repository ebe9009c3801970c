/*
 * Supplies GetCustomerHash by passing an already built GetCustomerHashAdapter to
 * TealiumAdapterModule.provideGetCustomerHash.
 */
package com.elrefen.core.adapter.tealium;


import com.elrefen.core.adapter.web.GetCustomerHashAdapter;
import com.elrefen.web.adapter.GetCustomerHash;

import dagger.internal.Preconditions;

public final class TealiumAdapterModule_ProvideGetCustomerHashFactory {
  public static GetCustomerHash provideGetCustomerHash(
      TealiumAdapterModule module, GetCustomerHashAdapter getCustomerHashAdapter) {
    // If the module method returns null, Dagger's check throws at once, so callers never get a
    // null GetCustomerHash.
    return Preconditions.checkNotNullFromProvides(module.provideGetCustomerHash(getCustomerHashAdapter));
  }
}
