/*
 * Yields the appupdate HasLoggedAccount binding by converting a HasLoggedAccountAdapter, imported
 * from the core adapter package, through AppUpdateCoreModule. get resolves the adapter from its
 * provider each time and delegates to the static method, which can also be called directly when an
 * adapter is already at hand.
 */
package com.elrefen.core.adapter.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.adapter.HasLoggedAccount;
import com.elrefen.core.adapter.HasLoggedAccountAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateCoreModule_ProvideHasLoggedAccountFactory implements Factory<HasLoggedAccount> {
  public final AppUpdateCoreModule module;

  public final Provider<HasLoggedAccountAdapter> adapterProvider;

  public AppUpdateCoreModule_ProvideHasLoggedAccountFactory(AppUpdateCoreModule module,
      Provider<HasLoggedAccountAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HasLoggedAccount get() {
    return provideHasLoggedAccount(module, adapterProvider.get());
  }

  public static AppUpdateCoreModule_ProvideHasLoggedAccountFactory create(AppUpdateCoreModule module,
      Provider<HasLoggedAccountAdapter> adapterProvider) {
    return new AppUpdateCoreModule_ProvideHasLoggedAccountFactory(module, adapterProvider);
  }

  public static HasLoggedAccount provideHasLoggedAccount(AppUpdateCoreModule instance,
      HasLoggedAccountAdapter adapter) {
    // A null from the module method raises NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideHasLoggedAccount(adapter));
  }
}
