/*
 * Builds GetSecureSessionLockConfig use cases for Dagger, each wrapping a
 * SecureSessionLockConfigRepository taken from the supplied provider.
 */
package com.elrefen.securesession.usecase;

import dagger.internal.Factory;

import com.elrefen.securesession.domain.SecureSessionLockConfigRepository;

import javax.inject.Provider;

public final class GetSecureSessionLockConfig_Factory implements Factory<GetSecureSessionLockConfig> {
  public final Provider<SecureSessionLockConfigRepository> repositoryProvider;

  public GetSecureSessionLockConfig_Factory(
      Provider<SecureSessionLockConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSecureSessionLockConfig get() {
    // The repository provider is queried on every call, and a new use case is returned each time.
    // The repository is shared across use cases only if its provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetSecureSessionLockConfig_Factory create(
      Provider<SecureSessionLockConfigRepository> repositoryProvider) {
    return new GetSecureSessionLockConfig_Factory(repositoryProvider);
  }

  public static GetSecureSessionLockConfig newInstance(SecureSessionLockConfigRepository repository) {
    return new GetSecureSessionLockConfig(repository);
  }
}
