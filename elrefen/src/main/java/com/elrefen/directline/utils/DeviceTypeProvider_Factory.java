/*
 * Supplies DeviceTypeProvider objects to Dagger: get() resolves a Context from the stored provider
 * and newInstance wraps it in a new DeviceTypeProvider on every call.
 */
package com.elrefen.directline.utils;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class DeviceTypeProvider_Factory implements Factory<DeviceTypeProvider> {
  public final Provider<Context> contextProvider;

  public DeviceTypeProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceTypeProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only stores the provider; the Context is not resolved here.
   */
  public static DeviceTypeProvider_Factory create(Provider<Context> contextProvider) {
    return new DeviceTypeProvider_Factory(contextProvider);
  }

  public static DeviceTypeProvider newInstance(Context context) {
    return new DeviceTypeProvider(context);
  }
}
