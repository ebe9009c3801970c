/*
 * Dagger factory for MaxAccountsRenderer. The renderer has no dependencies, so the factory is kept
 * as one shared instance.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link MaxAccountsRenderer}
 */
public final class MaxAccountsRenderer_Factory implements Factory<MaxAccountsRenderer> {
  /**
   * Returns a new renderer on each call even though the factory is shared.
   */
  @Override
  public MaxAccountsRenderer get() {
    return newInstance();
  }

  public static MaxAccountsRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Proxies {@link MaxAccountsRenderer#MaxAccountsRenderer}.
   */
  public static MaxAccountsRenderer newInstance() {
    return new MaxAccountsRenderer();
  }

  /**
   * The JVM creates the shared factory when this holder is first used, which create triggers.
   */
  public static final class InstanceHolder {
    public static final MaxAccountsRenderer_Factory INSTANCE =
        new MaxAccountsRenderer_Factory();
  }
}
