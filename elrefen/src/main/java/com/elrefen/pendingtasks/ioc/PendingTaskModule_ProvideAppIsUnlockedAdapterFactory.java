/*
 * Holds only a static helper that asks PendingTaskModule for the AppIsUnlocked adapter, built from
 * a DeferredFactory and an OpenSecureSession use case, and rejects a null result with a
 * NullPointerException.
 */
package com.elrefen.pendingtasks.ioc;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.pendingtasks.AppIsUnlocked;
import com.elrefen.securesession.usecase.OpenSecureSession;

import dagger.internal.Preconditions;

public final class PendingTaskModule_ProvideAppIsUnlockedAdapterFactory {
  public static AppIsUnlocked provideAppIsUnlockedAdapter(
      PendingTaskModule instance,
      DeferredFactory deferredFactory,
      OpenSecureSession openSecureSessionUseCase) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppIsUnlockedAdapter(deferredFactory, openSecureSessionUseCase));
  }
}
