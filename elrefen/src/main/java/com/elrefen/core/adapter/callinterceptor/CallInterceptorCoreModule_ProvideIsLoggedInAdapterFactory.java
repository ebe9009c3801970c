/*
 * Converts the call-interceptor IsLoggedInAdapter into IsLoggedIn through the module, throwing if
 * the module method returns null.
 */
package com.elrefen.core.adapter.callinterceptor;


import com.elrefen.callinterceptor.adapter.IsLoggedIn;

import dagger.internal.Preconditions;

public final class CallInterceptorCoreModule_ProvideIsLoggedInAdapterFactory {
  public static IsLoggedIn provideIsLoggedInAdapter(CallInterceptorCoreModule module,
      IsLoggedInAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideIsLoggedInAdapter(adapter));
  }
}
