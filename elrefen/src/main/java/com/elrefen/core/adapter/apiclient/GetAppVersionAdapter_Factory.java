/*
 * Creates a new GetAppVersionAdapter on each get() call, constructed with an AppUtils resolved
 * from its provider at that moment; create() only stores the provider.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.messenger.util.AppUtils;

import javax.inject.Provider;

public final class GetAppVersionAdapter_Factory implements Factory<GetAppVersionAdapter> {
  public final Provider<AppUtils> utilsProvider;

  public GetAppVersionAdapter_Factory(Provider<AppUtils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public GetAppVersionAdapter get() {
    return newInstance(utilsProvider.get());
  }

  public static GetAppVersionAdapter_Factory create(Provider<AppUtils> utilsProvider) {
    return new GetAppVersionAdapter_Factory(utilsProvider);
  }

  /**
   * Builds an adapter from an AppUtils already in hand, with no provider involved.
   */
  public static GetAppVersionAdapter newInstance(AppUtils utils) {
    return new GetAppVersionAdapter(utils);
  }
}
