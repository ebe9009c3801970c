/*
 * Builds UserCentricsRepository objects through Dagger's Factory. On each get() it resolves the
 * consents storage from its provider and passes it to the constructor.
 */
package com.lordalin.platform.usercentrics.data;

import dagger.internal.Factory;

import com.lordalin.platform.usercentrics.data.storage.UserCentricsConsentsStorage;

import javax.inject.Provider;

public final class UserCentricsRepository_Factory implements Factory<UserCentricsRepository> {
  public final Provider<UserCentricsConsentsStorage> storageProvider;

  public UserCentricsRepository_Factory(
      Provider<UserCentricsConsentsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public UserCentricsRepository get() {
    return newInstance(storageProvider.get());
  }

  public static UserCentricsRepository_Factory create(
      Provider<UserCentricsConsentsStorage> storageProvider) {
    return new UserCentricsRepository_Factory(storageProvider);
  }

  /**
   * Static, so a repository can be built from an already resolved storage without creating a
   * factory.
   */
  public static UserCentricsRepository newInstance(UserCentricsConsentsStorage storage) {
    return new UserCentricsRepository(storage);
  }
}
