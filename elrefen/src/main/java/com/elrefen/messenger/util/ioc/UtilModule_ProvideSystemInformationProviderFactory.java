/*
 * Dagger factory that exposes AppUtils under the SystemInformationProvider type. get() fetches an
 * AppUtils from its provider and passes it through UtilModule.provideSystemInformationProvider,
 * which returns that same object. Whether callers share one instance therefore depends on the
 * AppUtils provider handed to create().
 */
package com.elrefen.messenger.util.ioc;

import dagger.internal.Factory;

import com.elrefen.android.SystemInformationProvider;
import com.elrefen.messenger.util.AppUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideSystemInformationProviderFactory implements Factory<SystemInformationProvider> {
  public final UtilModule module;

  public final Provider<AppUtils> appUtilsProvider;

  public UtilModule_ProvideSystemInformationProviderFactory(UtilModule module,
      Provider<AppUtils> appUtilsProvider) {
    this.module = module;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public SystemInformationProvider get() {
    // No new object is built here; the value is the AppUtils from appUtilsProvider, checked for
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideSystemInformationProvider(appUtilsProvider.get()));
  }

  public static UtilModule_ProvideSystemInformationProviderFactory create(UtilModule module,
      Provider<AppUtils> appUtilsProvider) {
    return new UtilModule_ProvideSystemInformationProviderFactory(module, appUtilsProvider);
  }

  public static SystemInformationProvider provideSystemInformationProvider(UtilModule instance,
      AppUtils appUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemInformationProvider(appUtils));
  }
}
