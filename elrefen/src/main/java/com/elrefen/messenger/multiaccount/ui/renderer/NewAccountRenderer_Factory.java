/*
 * Dagger factory for NewAccountRenderer. The renderer has no dependencies, so the factory is kept
 * as one shared instance.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link NewAccountRenderer}
 */
public final class NewAccountRenderer_Factory implements Factory<NewAccountRenderer> {
  /**
   * Returns a new renderer on each call even though the factory is shared.
   */
  @Override
  public NewAccountRenderer get() {
    return newInstance();
  }

  public static NewAccountRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Proxies {@link NewAccountRenderer#NewAccountRenderer}.
   */
  public static NewAccountRenderer newInstance() {
    return new NewAccountRenderer();
  }

  /**
   * The JVM creates the shared factory when this holder is first used, which create triggers.
   */
  public static final class InstanceHolder {
    public static final NewAccountRenderer_Factory INSTANCE = new NewAccountRenderer_Factory();
  }
}
