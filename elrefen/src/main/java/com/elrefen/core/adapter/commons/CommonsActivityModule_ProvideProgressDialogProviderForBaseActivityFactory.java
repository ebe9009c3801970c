/*
 * Supplies ProgressDialogProviderForBaseActivity from its adapter through CommonsActivityModule;
 * the single static method keeps no state, so repeated calls are independent, and a null result
 * throws.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.ProgressDialogProviderForBaseActivity;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideProgressDialogProviderForBaseActivityFactory {
  public static ProgressDialogProviderForBaseActivity provideProgressDialogProviderForBaseActivity(
      CommonsActivityModule module, ProgressDialogProviderForBaseActivityAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideProgressDialogProviderForBaseActivity(adapter));
  }
}
