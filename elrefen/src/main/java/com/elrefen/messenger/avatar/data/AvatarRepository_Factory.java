/*
 * Dagger factory that builds a new AvatarRepository on each get(), pulling the AvatarStorage from
 * its provider each time.
 */
package com.elrefen.messenger.avatar.data;

import dagger.internal.Factory;

import com.elrefen.messenger.users.storage.AvatarStorage;

import javax.inject.Provider;

public final class AvatarRepository_Factory implements Factory<AvatarRepository> {
  public final Provider<AvatarStorage> storageProvider;

  public AvatarRepository_Factory(Provider<AvatarStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AvatarRepository get() {
    return newInstance(storageProvider.get());
  }

  public static AvatarRepository_Factory create(Provider<AvatarStorage> storageProvider) {
    return new AvatarRepository_Factory(storageProvider);
  }

  /**
   * Static constructor helper used by get(); it can also be called with a storage already in hand,
   * which skips the provider.
   */
  public static AvatarRepository newInstance(AvatarStorage storage) {
    return new AvatarRepository(storage);
  }
}
