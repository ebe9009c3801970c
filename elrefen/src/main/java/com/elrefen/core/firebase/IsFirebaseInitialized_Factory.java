/*
 * Builds IsFirebaseInitialized from a FirebaseRepository obtained through a Provider. Its output
 * is one of the two inputs that IsFirebaseEnabled_Factory combines, so it feeds the Firebase
 * wrappers indirectly.
 */
package com.elrefen.core.firebase;

import dagger.internal.Factory;

import com.elrefen.core.firebase.data.FirebaseRepository;

import javax.inject.Provider;

public final class IsFirebaseInitialized_Factory implements Factory<IsFirebaseInitialized> {
  public final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public IsFirebaseInitialized_Factory(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public IsFirebaseInitialized get() {
    // A fresh IsFirebaseInitialized is built each call from whatever repository the provider
    // returns.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static IsFirebaseInitialized_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new IsFirebaseInitialized_Factory(firebaseRepositoryProvider);
  }

  public static IsFirebaseInitialized newInstance(FirebaseRepository firebaseRepository) {
    return new IsFirebaseInitialized(firebaseRepository);
  }
}
