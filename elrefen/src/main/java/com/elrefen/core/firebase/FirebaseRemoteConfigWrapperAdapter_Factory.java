/*
 * Builds FirebaseRemoteConfigWrapperAdapter objects, each handed the IsFirebaseEnabled value
 * available when get() runs. Like the messaging wrapper factory in this package, it takes only an
 * IsFirebaseEnabled, so both wrappers hinge on the same kind of check.
 */
package com.elrefen.core.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseRemoteConfigWrapperAdapter_Factory implements Factory<FirebaseRemoteConfigWrapperAdapter> {
  public final Provider<IsFirebaseEnabled> isFirebaseEnabledProvider;

  public FirebaseRemoteConfigWrapperAdapter_Factory(
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider) {
    this.isFirebaseEnabledProvider = isFirebaseEnabledProvider;
  }

  @Override
  public FirebaseRemoteConfigWrapperAdapter get() {
    // The provider is read per call, and a new adapter is constructed each time.
    return newInstance(isFirebaseEnabledProvider.get());
  }

  public static FirebaseRemoteConfigWrapperAdapter_Factory create(
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider) {
    return new FirebaseRemoteConfigWrapperAdapter_Factory(isFirebaseEnabledProvider);
  }

  public static FirebaseRemoteConfigWrapperAdapter newInstance(IsFirebaseEnabled isFirebaseEnabled) {
    return new FirebaseRemoteConfigWrapperAdapter(isFirebaseEnabled);
  }
}
