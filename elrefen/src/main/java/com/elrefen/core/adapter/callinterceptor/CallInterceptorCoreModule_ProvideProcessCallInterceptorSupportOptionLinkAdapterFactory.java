/*
 * Supplies ProcessCallInterceptorSupportOptionLink by passing the matching adapter to
 * CallInterceptorCoreModule's provider method; the static call holds no state and throws
 * NullPointerException instead of returning a null binding.
 */
package com.elrefen.core.adapter.callinterceptor;

import com.elrefen.callinterceptor.adapter.ProcessCallInterceptorSupportOptionLink;

import dagger.internal.Preconditions;

public final class CallInterceptorCoreModule_ProvideProcessCallInterceptorSupportOptionLinkAdapterFactory {
  public static ProcessCallInterceptorSupportOptionLink provideProcessCallInterceptorSupportOptionLinkAdapter(
      CallInterceptorCoreModule module, ProcessCallInterceptorSupportOptionLinkAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideProcessCallInterceptorSupportOptionLinkAdapter(adapter));
  }
}
