/*
 * Supplies a Moshi instance through Dagger's Factory by calling UserCentricsModule.provideMoshi
 * and rejecting null. Caching is left to the caller; the user-centrics component wraps this
 * factory in DoubleCheck.
 */
package com.lordalin.platform.usercentrics.ioc;

import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

public final class UserCentricsModule_ProvideMoshiFactory implements Factory<Moshi> {
  public final UserCentricsModule module;

  public UserCentricsModule_ProvideMoshiFactory(UserCentricsModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static UserCentricsModule_ProvideMoshiFactory create(UserCentricsModule module) {
    return new UserCentricsModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(UserCentricsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
