/*
 * Builds UserCentricsConsentsStorage from a data store and a Moshi instance through Dagger's
 * Factory. Both providers are resolved on every get() and passed straight to the constructor. This
 * factory adds no caching of its own.
 */
package com.lordalin.platform.usercentrics.data.storage;

import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class UserCentricsConsentsStorage_Factory implements Factory<UserCentricsConsentsStorage> {
  public final Provider<UserCentricsDataStore> dataStoreProvider;

  public final Provider<Moshi> moshiProvider;

  public UserCentricsConsentsStorage_Factory(Provider<UserCentricsDataStore> dataStoreProvider,
      Provider<Moshi> moshiProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserCentricsConsentsStorage get() {
    // Any sharing of the data store or Moshi instance comes from the providers passed in; the data
    // store comes first, matching the constructor.
    return newInstance(dataStoreProvider.get(), moshiProvider.get());
  }

  public static UserCentricsConsentsStorage_Factory create(
      Provider<UserCentricsDataStore> dataStoreProvider, Provider<Moshi> moshiProvider) {
    return new UserCentricsConsentsStorage_Factory(dataStoreProvider, moshiProvider);
  }

  public static UserCentricsConsentsStorage newInstance(UserCentricsDataStore dataStore,
      Moshi moshi) {
    return new UserCentricsConsentsStorage(dataStore, moshi);
  }
}
