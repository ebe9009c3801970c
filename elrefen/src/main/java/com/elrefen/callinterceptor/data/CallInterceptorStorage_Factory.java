/*
 * Dagger factory that builds a CallInterceptorStorage around a KeyValueStorage, taking that
 * storage from its provider again on each get call. create stores the provider, and newInstance
 * wraps a KeyValueStorage the caller has already obtained.
 */
package com.elrefen.callinterceptor.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class CallInterceptorStorage_Factory implements Factory<CallInterceptorStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public CallInterceptorStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public CallInterceptorStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static CallInterceptorStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new CallInterceptorStorage_Factory(keyValueStorageProvider);
  }

  public static CallInterceptorStorage newInstance(KeyValueStorage keyValueStorage) {
    return new CallInterceptorStorage(keyValueStorage);
  }
}
