/*
 * Creates IsFirebaseEnabledForRemoteConfigAdapter instances around an IsFirebaseEnabled
 * dependency. create() wraps a provider into a factory, and get() resolves that provider and
 * passes the result to newInstance, which calls the adapter's constructor.
 */
package com.elrefen.core.adapter.remoteconfig;

import dagger.internal.Factory;

import com.elrefen.core.firebase.IsFirebaseEnabled;

import javax.inject.Provider;

public final class IsFirebaseEnabledForRemoteConfigAdapter_Factory implements Factory<IsFirebaseEnabledForRemoteConfigAdapter> {
  public final Provider<IsFirebaseEnabled> isFirebaseEnabledProvider;

  public IsFirebaseEnabledForRemoteConfigAdapter_Factory(
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider) {
    this.isFirebaseEnabledProvider = isFirebaseEnabledProvider;
  }

  @Override
  public IsFirebaseEnabledForRemoteConfigAdapter get() {
    // The dependency is resolved at call time rather than when the factory is constructed, so the
    // provider is first touched here.
    return newInstance(isFirebaseEnabledProvider.get());
  }

  public static IsFirebaseEnabledForRemoteConfigAdapter_Factory create(
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider) {
    return new IsFirebaseEnabledForRemoteConfigAdapter_Factory(isFirebaseEnabledProvider);
  }

  public static IsFirebaseEnabledForRemoteConfigAdapter newInstance(
      IsFirebaseEnabled isFirebaseEnabled) {
    return new IsFirebaseEnabledForRemoteConfigAdapter(isFirebaseEnabled);
  }
}
