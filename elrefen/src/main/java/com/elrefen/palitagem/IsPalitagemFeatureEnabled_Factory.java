/*
 * Creates IsPalitagemFeatureEnabled objects, which need no dependencies. create returns one shared
 * factory kept in InstanceHolder, but get still builds a new object on every call.
 */
package com.elrefen.palitagem;

import dagger.internal.Factory;

public final class IsPalitagemFeatureEnabled_Factory implements Factory<IsPalitagemFeatureEnabled> {
  @Override
  public IsPalitagemFeatureEnabled get() {
    return newInstance();
  }

  public static IsPalitagemFeatureEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsPalitagemFeatureEnabled newInstance() {
    return new IsPalitagemFeatureEnabled();
  }

  /**
   * Java class-initialization rules create this instance the first time create touches the holder.
   */
  public static final class InstanceHolder {
    public static final IsPalitagemFeatureEnabled_Factory INSTANCE = new IsPalitagemFeatureEnabled_Factory();
  }
}
