/*
 * Binds the MainThread interface to a MainThreadImpl. get() resolves the implementation through
 * its provider and passes it to MessengerLegacyModule.provideMainThread, whose result must be
 * non-null.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.commons.concurrent.MainThreadImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideMainThreadFactory implements Factory<MainThread> {
  public final MessengerLegacyModule module;

  public final Provider<MainThreadImpl> mainThreadImplProvider;

  public MessengerLegacyModule_ProvideMainThreadFactory(MessengerLegacyModule module,
      Provider<MainThreadImpl> mainThreadImplProvider) {
    this.module = module;
    this.mainThreadImplProvider = mainThreadImplProvider;
  }

  @Override
  public MainThread get() {
    // Nothing is resolved until get() is called, and each call asks mainThreadImplProvider again
    // rather than reusing an earlier result.
    return provideMainThread(module, mainThreadImplProvider.get());
  }

  public static MessengerLegacyModule_ProvideMainThreadFactory create(
      MessengerLegacyModule module, Provider<MainThreadImpl> mainThreadImplProvider) {
    return new MessengerLegacyModule_ProvideMainThreadFactory(module, mainThreadImplProvider);
  }

  public static MainThread provideMainThread(MessengerLegacyModule instance,
      MainThreadImpl mainThreadImpl) {
    // A null return from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideMainThread(mainThreadImpl));
  }
}
