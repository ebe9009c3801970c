/*
 * Dagger factory for CurrentUserAccountTitleRenderer. The renderer needs no dependencies, so one
 * factory object is shared.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link CurrentUserAccountTitleRenderer}
 */
public final class CurrentUserAccountTitleRenderer_Factory
        implements Factory<CurrentUserAccountTitleRenderer> {
  /**
   * Still builds a new renderer on every call; only the factory itself is shared.
   */
  @Override
  public CurrentUserAccountTitleRenderer get() {
    return newInstance();
  }

  public static CurrentUserAccountTitleRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Proxies {@link CurrentUserAccountTitleRenderer#CurrentUserAccountTitleRenderer}.
   */
  public static CurrentUserAccountTitleRenderer newInstance() {
    return new CurrentUserAccountTitleRenderer();
  }

  /**
   * Holds the shared factory. The JVM creates it when this holder class is first used, which
   * create triggers.
   */
  public static final class InstanceHolder {
    public static final CurrentUserAccountTitleRenderer_Factory INSTANCE =
        new CurrentUserAccountTitleRenderer_Factory();
  }
}
