package com.elrefen.core.adapter.esim;

import dagger.internal.Factory;

import com.elrefen.esim.adapter.GetAppVersion;

import dagger.internal.Preconditions;

public final class EsimAppCoreModule_ProvideGetAppVersionFactory implements Factory<GetAppVersion> {
  public static GetAppVersion provideGetAppVersion(
      EsimAppCoreModule instance, GetAppVersionAdapter adapter) {
    // Throws NullPointerException if the module's provideGetAppVersion returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAppVersion(adapter));
  }
}
