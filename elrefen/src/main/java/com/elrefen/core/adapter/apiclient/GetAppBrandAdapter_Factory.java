/*
 * Creates GetAppBrandAdapter instances, which need no dependencies, so one shared factory serves
 * every request.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

public final class GetAppBrandAdapter_Factory implements Factory<GetAppBrandAdapter> {
  @Override
  public GetAppBrandAdapter get() {
    return newInstance();
  }

  public static GetAppBrandAdapter_Factory create() {
    // The holder class defers building that shared factory until create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static GetAppBrandAdapter newInstance() {
    return new GetAppBrandAdapter();
  }

  public static final class InstanceHolder {
    public static final GetAppBrandAdapter_Factory INSTANCE = new GetAppBrandAdapter_Factory();
  }
}
