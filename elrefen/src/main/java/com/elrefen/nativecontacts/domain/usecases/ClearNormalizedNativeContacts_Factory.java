/*
 * Creates ClearNormalizedNativeContacts use cases, each holding a NativeContactsRepository
 * resolved from the stored Provider at the moment get() runs; newInstance is the direct path for
 * callers that already have a repository.
 */
package com.elrefen.nativecontacts.domain.usecases;

import dagger.internal.Factory;

import com.elrefen.nativecontacts.data.repository.NativeContactsRepository;

import javax.inject.Provider;

public final class ClearNormalizedNativeContacts_Factory
    implements Factory<ClearNormalizedNativeContacts> {
  public final Provider<NativeContactsRepository> repositoryProvider;

  public ClearNormalizedNativeContacts_Factory(
      Provider<NativeContactsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearNormalizedNativeContacts get() {
    // Nothing is cached here: each call yields a new use case and asks the provider again.
    return newInstance(repositoryProvider.get());
  }

  public static ClearNormalizedNativeContacts_Factory create(
      Provider<NativeContactsRepository> repositoryProvider) {
    return new ClearNormalizedNativeContacts_Factory(repositoryProvider);
  }

  public static ClearNormalizedNativeContacts newInstance(NativeContactsRepository repository) {
    return new ClearNormalizedNativeContacts(repository);
  }
}
