/*
 * Supplies the GetTweakUnlockRetryCount binding by feeding a GetTweakUnlockRetryCountData, fetched
 * from its provider on each get() call, into the stored module's
 * providesGetTweakUnlockRetryCountData. The static method can also be called directly with a
 * module and an already built data object.
 */
package com.elrefen.core.adapter.securesession;

import dagger.internal.Factory;

import com.elrefen.securesession.adapter.GetTweakUnlockRetryCount;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory implements Factory<GetTweakUnlockRetryCount> {
  public final SecureSessionCoreModule module;

  public final Provider<GetTweakUnlockRetryCountData> dataProvider;

  public SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory(
      SecureSessionCoreModule module,
      Provider<GetTweakUnlockRetryCountData> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public GetTweakUnlockRetryCount get() {
    // The data provider is resolved before the module method runs, so an exception from that
    // provider stops the call before the module is reached.
    return providesGetTweakUnlockRetryCountData(module, dataProvider.get());
  }

  public static SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory create(
      SecureSessionCoreModule module,
      Provider<GetTweakUnlockRetryCountData> dataProvider) {
    return new SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory(module, dataProvider);
  }

  public static GetTweakUnlockRetryCount providesGetTweakUnlockRetryCountData(
      SecureSessionCoreModule instance, GetTweakUnlockRetryCountData data) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetTweakUnlockRetryCountData(data));
  }
}
