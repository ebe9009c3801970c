/*
 * Dagger factory that builds a new AvatarViewModelFactory on each get call, handed out through one
 * shared factory object.
 */
package com.elrefen.messenger.shared.viewmodel;

import dagger.internal.Factory;

public final class AvatarViewModelFactory_Factory implements Factory<AvatarViewModelFactory> {
  @Override
  public AvatarViewModelFactory get() {
    return newInstance();
  }

  public static AvatarViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AvatarViewModelFactory newInstance() {
    return new AvatarViewModelFactory();
  }

  /**
   * The holder class defers creating the shared factory until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final AvatarViewModelFactory_Factory INSTANCE = new AvatarViewModelFactory_Factory();
  }
}
