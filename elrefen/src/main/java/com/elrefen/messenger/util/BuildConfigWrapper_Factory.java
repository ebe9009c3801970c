/*
 * Supplies BuildConfigWrapper objects. create always returns the single factory held in
 * InstanceHolder, while each get call still builds a new BuildConfigWrapper.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

public final class BuildConfigWrapper_Factory implements Factory<BuildConfigWrapper> {
  @Override
  public BuildConfigWrapper get() {
    return newInstance();
  }

  public static BuildConfigWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigWrapper newInstance() {
    return new BuildConfigWrapper();
  }

  public static final class InstanceHolder {
    public static final BuildConfigWrapper_Factory INSTANCE = new BuildConfigWrapper_Factory();
  }
}
