package com.elrefen.messenger.util.strict_mode;

import OKL.BufferedReaderProvider;
import OKL.Factory;

/**
 * Holds no state, so create() hands out one shared factory, while get() still builds a new reader
 * provider each call.
 */
public final class BufferedReaderProvider_Factory implements Factory<BufferedReaderProvider> {
  @Override
  public BufferedReaderProvider get() {
    return newInstance();
  }

  public static BufferedReaderProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BufferedReaderProvider newInstance() {
    return new BufferedReaderProvider();
  }

  /**
   * The holder class is loaded on first use of create(), so the shared factory is built lazily.
   */
  public static final class InstanceHolder {
    public static final BufferedReaderProvider_Factory INSTANCE = new BufferedReaderProvider_Factory();
  }
}
