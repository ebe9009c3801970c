/*
 * Assembles IsFirebaseEnabled from two inputs, an AppConsentsManager and an IsFirebaseInitialized,
 * each obtained from its own Provider. The IsFirebaseEnabled produced here is the one input that
 * the messaging and remote-config wrapper factories in this package take.
 */
package com.elrefen.core.firebase;

import dagger.internal.Factory;

import com.elrefen.appconsents.AppConsentsManager;

import javax.inject.Provider;

public final class IsFirebaseEnabled_Factory implements Factory<IsFirebaseEnabled> {
  public final Provider<AppConsentsManager> appConsentsManagerProvider;

  public final Provider<IsFirebaseInitialized> isFirebaseInitializedProvider;

  public IsFirebaseEnabled_Factory(Provider<AppConsentsManager> appConsentsManagerProvider,
      Provider<IsFirebaseInitialized> isFirebaseInitializedProvider) {
    this.appConsentsManagerProvider = appConsentsManagerProvider;
    this.isFirebaseInitializedProvider = isFirebaseInitializedProvider;
  }

  @Override
  public IsFirebaseEnabled get() {
    // The consent manager is resolved before the initialization check, matching the constructor's
    // parameter order; both providers are queried on each call.
    return newInstance(appConsentsManagerProvider.get(), isFirebaseInitializedProvider.get());
  }

  public static IsFirebaseEnabled_Factory create(
      Provider<AppConsentsManager> appConsentsManagerProvider,
      Provider<IsFirebaseInitialized> isFirebaseInitializedProvider) {
    return new IsFirebaseEnabled_Factory(appConsentsManagerProvider, isFirebaseInitializedProvider);
  }

  public static IsFirebaseEnabled newInstance(AppConsentsManager appConsentsManager,
      IsFirebaseInitialized isFirebaseInitialized) {
    return new IsFirebaseEnabled(appConsentsManager, isFirebaseInitialized);
  }
}
