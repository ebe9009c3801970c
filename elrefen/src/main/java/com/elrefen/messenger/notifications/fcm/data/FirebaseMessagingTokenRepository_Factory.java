/*
 * Supplies FirebaseMessagingTokenRepository instances for Dagger, combining a
 * FirebaseMessagingWrapper with a FirebaseMessagingTokenStorage. Providers are held until get(),
 * which resolves the wrapper first and the storage second. It then builds a new repository through
 * newInstance.
 */
package com.elrefen.messenger.notifications.fcm.data;

import dagger.internal.Factory;

import com.elrefen.core.firebase.FirebaseMessagingWrapper;
import com.elrefen.messenger.notifications.fcm.data.storage.FirebaseMessagingTokenStorage;

import javax.inject.Provider;

public final class FirebaseMessagingTokenRepository_Factory implements Factory<FirebaseMessagingTokenRepository> {
  public final Provider<FirebaseMessagingWrapper> wrapperProvider;

  public final Provider<FirebaseMessagingTokenStorage> storageProvider;

  public FirebaseMessagingTokenRepository_Factory(
      Provider<FirebaseMessagingWrapper> wrapperProvider,
      Provider<FirebaseMessagingTokenStorage> storageProvider) {
    this.wrapperProvider = wrapperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public FirebaseMessagingTokenRepository get() {
    // The wrapper provider is resolved before the storage provider, so a failure in the wrapper
    // means the storage is never requested.
    return newInstance(wrapperProvider.get(), storageProvider.get());
  }

  public static FirebaseMessagingTokenRepository_Factory create(
      Provider<FirebaseMessagingWrapper> wrapperProvider,
      Provider<FirebaseMessagingTokenStorage> storageProvider) {
    return new FirebaseMessagingTokenRepository_Factory(wrapperProvider, storageProvider);
  }

  public static FirebaseMessagingTokenRepository newInstance(FirebaseMessagingWrapper wrapper,
      FirebaseMessagingTokenStorage storage) {
    return new FirebaseMessagingTokenRepository(wrapper, storage);
  }
}
