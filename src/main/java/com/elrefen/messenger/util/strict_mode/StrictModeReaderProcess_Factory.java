/*
 * Factory that builds a StrictModeReaderProcess from a Runtime and a BufferedReaderProvider taken
 * from its two providers. Each get() call resolves both providers again and creates a new reader
 * process, so callers that need to share one must keep the result themselves.
 */
package com.elrefen.messenger.util.strict_mode;

import OKL.BufferedReaderProvider;
import OKL.Factory;

import javax.inject.Provider;

public final class StrictModeReaderProcess_Factory implements Factory<StrictModeReaderProcess> {
  public final Provider<Runtime> runtimeProvider;

  public final Provider<BufferedReaderProvider> readerProviderProvider;

  public StrictModeReaderProcess_Factory(Provider<Runtime> runtimeProvider,
      Provider<BufferedReaderProvider> readerProviderProvider) {
    this.runtimeProvider = runtimeProvider;
    this.readerProviderProvider = readerProviderProvider;
  }

  @Override
  public StrictModeReaderProcess get() {
    return newInstance(runtimeProvider.get(), readerProviderProvider.get());
  }

  public static StrictModeReaderProcess_Factory create(Provider<Runtime> runtimeProvider,
      Provider<BufferedReaderProvider> readerProviderProvider) {
    return new StrictModeReaderProcess_Factory(runtimeProvider, readerProviderProvider);
  }

  public static StrictModeReaderProcess newInstance(Runtime runtime,
      Object readerProvider) {
    // The reader provider arrives typed as Object and is cast here, so an argument of any other
    // type throws ClassCastException.
    return new StrictModeReaderProcess(runtime, (BufferedReaderProvider) readerProvider);
  }
}
