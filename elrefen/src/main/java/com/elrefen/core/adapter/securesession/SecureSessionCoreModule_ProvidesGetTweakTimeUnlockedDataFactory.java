/*
 * Supplies the GetTweakTimeUnlocked binding: get() resolves a GetTweakTimeUnlockedData from its
 * provider and passes it with the stored module to providesGetTweakTimeUnlockedData, which asks
 * the module to produce the result. The module is fixed at construction, while the data is
 * resolved on each call.
 */
package com.elrefen.core.adapter.securesession;

import dagger.internal.Factory;

import com.elrefen.securesession.adapter.GetTweakTimeUnlocked;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory implements Factory<GetTweakTimeUnlocked> {
  public final SecureSessionCoreModule module;

  public final Provider<GetTweakTimeUnlockedData> dataProvider;

  public SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory(
      SecureSessionCoreModule module,
      Provider<GetTweakTimeUnlockedData> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public GetTweakTimeUnlocked get() {
    return providesGetTweakTimeUnlockedData(module, dataProvider.get());
  }

  public static SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory create(
      SecureSessionCoreModule module,
      Provider<GetTweakTimeUnlockedData> dataProvider) {
    return new SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory(module, dataProvider);
  }

  public static GetTweakTimeUnlocked providesGetTweakTimeUnlockedData(
      SecureSessionCoreModule instance, GetTweakTimeUnlockedData data) {
    // A null return from the module method raises NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.providesGetTweakTimeUnlockedData(data));
  }
}
