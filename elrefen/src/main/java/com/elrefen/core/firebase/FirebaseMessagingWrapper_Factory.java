/*
 * Builds FirebaseMessagingWrapper objects around an IsFirebaseEnabled dependency. get() resolves
 * isFirebaseEnabledProvider and passes the result to newInstance; create wraps a provider, and
 * newInstance accepts an IsFirebaseEnabled directly.
 */
package com.elrefen.core.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseMessagingWrapper_Factory implements Factory<FirebaseMessagingWrapper> {
  public final Provider<IsFirebaseEnabled> isFirebaseEnabledProvider;

  public FirebaseMessagingWrapper_Factory(Provider<IsFirebaseEnabled> isFirebaseEnabledProvider) {
    this.isFirebaseEnabledProvider = isFirebaseEnabledProvider;
  }

  @Override
  public FirebaseMessagingWrapper get() {
    // A new wrapper is constructed on every call; this factory keeps no instance of its own.
    return newInstance(isFirebaseEnabledProvider.get());
  }

  public static FirebaseMessagingWrapper_Factory create(
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider) {
    return new FirebaseMessagingWrapper_Factory(isFirebaseEnabledProvider);
  }

  public static FirebaseMessagingWrapper newInstance(IsFirebaseEnabled isFirebaseEnabled) {
    return new FirebaseMessagingWrapper(isFirebaseEnabled);
  }
}
