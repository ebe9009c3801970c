/*
 * Supplies ThemeOverrideBL objects, which need no dependencies, so create always returns one
 * shared factory while get() still builds a new object each time.
 */
package com.elrefen.ui.theme.domain;

import dagger.internal.Factory;

public final class ThemeOverrideBL_Factory implements Factory<ThemeOverrideBL> {
  @Override
  public ThemeOverrideBL get() {
    return newInstance();
  }

  public static ThemeOverrideBL_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThemeOverrideBL newInstance() {
    return new ThemeOverrideBL();
  }

  public static final class InstanceHolder {
    public static final ThemeOverrideBL_Factory INSTANCE = new ThemeOverrideBL_Factory();
  }
}
