/*
 * Supplies the PushApiClient binding for Dagger by delegating to FcmModule.providePushApiClient
 * with a PushApiClientImpl from its provider. The module instance is held directly, not through a
 * provider, so every call goes to the same module object.
 */
package com.elrefen.messenger.notifications.fcm.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.network.PushApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmModule_ProvidePushApiClientFactory implements Factory<PushApiClient> {
  public final FcmModule module;

  public final Provider<PushApiClientImpl> pushApiClientImplProvider;

  public FcmModule_ProvidePushApiClientFactory(FcmModule module,
      Provider<PushApiClientImpl> pushApiClientImplProvider) {
    this.module = module;
    this.pushApiClientImplProvider = pushApiClientImplProvider;
  }

  @Override
  public PushApiClient get() {
    return providePushApiClient(module, pushApiClientImplProvider.get());
  }

  public static FcmModule_ProvidePushApiClientFactory create(FcmModule module,
      Provider<PushApiClientImpl> pushApiClientImplProvider) {
    return new FcmModule_ProvidePushApiClientFactory(module, pushApiClientImplProvider);
  }

  public static PushApiClient providePushApiClient(FcmModule instance,
      PushApiClientImpl pushApiClientImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.providePushApiClient(pushApiClientImpl));
  }
}
