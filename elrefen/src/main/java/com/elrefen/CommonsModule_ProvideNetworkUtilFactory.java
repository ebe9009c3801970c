/*
 * Exposes the MonitorizableNetworkUtil under the NetworkUtil type through Dagger's Factory. get()
 * resolves the monitorizable instance and passes it through CommonsModule.provideNetworkUtil,
 * which returns it unchanged, then checks that it is not null.
 */
package com.elrefen;

import dagger.internal.Factory;

import com.birbit.android.jobqueue.MonitorizableNetworkUtil;
import com.birbit.android.jobqueue.network.NetworkUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
  public final CommonsModule module;

  public final Provider<MonitorizableNetworkUtil> monitorizableNetworkUtilProvider;

  public CommonsModule_ProvideNetworkUtilFactory(
      CommonsModule module,
      Provider<MonitorizableNetworkUtil> monitorizableNetworkUtilProvider) {
    this.module = module;
    this.monitorizableNetworkUtilProvider = monitorizableNetworkUtilProvider;
  }

  @Override
  public NetworkUtil get() {
    // This factory adds no caching, so whether dependents share one object depends entirely on the
    // incoming provider.
    return provideNetworkUtil(module, monitorizableNetworkUtilProvider.get());
  }

  public static CommonsModule_ProvideNetworkUtilFactory create(
      CommonsModule module, Provider<MonitorizableNetworkUtil> monitorizableNetworkUtilProvider) {
    return new CommonsModule_ProvideNetworkUtilFactory(
        module, monitorizableNetworkUtilProvider);
  }

  public static NetworkUtil provideNetworkUtil(
      CommonsModule instance, MonitorizableNetworkUtil network) {
    // A null from the monitorizable provider surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkUtil(network));
  }
}
