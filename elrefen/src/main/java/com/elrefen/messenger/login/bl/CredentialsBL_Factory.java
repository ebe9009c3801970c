/*
 * Dagger factory for CredentialsBL. It keeps a Provider of CredentialsRepository and, on each
 * get() call, resolves it and constructs a fresh CredentialsBL.
 */
package com.elrefen.messenger.login.bl;

import dagger.internal.Factory;

import com.elrefen.messenger.login.storage.CredentialsRepository;

import javax.inject.Provider;

public final class CredentialsBL_Factory implements Factory<CredentialsBL> {
  public final Provider<CredentialsRepository> credentialsRepositoryProvider;

  public CredentialsBL_Factory(Provider<CredentialsRepository> credentialsRepositoryProvider) {
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
  }

  @Override
  public CredentialsBL get() {
    return newInstance(credentialsRepositoryProvider.get());
  }

  public static CredentialsBL_Factory create(
      Provider<CredentialsRepository> credentialsRepositoryProvider) {
    return new CredentialsBL_Factory(credentialsRepositoryProvider);
  }

  /**
   * This bypasses providers: the argument named with a Provider suffix is the repository instance
   * itself, passed unchanged to CredentialsBL's constructor.
   */
  public static CredentialsBL newInstance(CredentialsRepository credentialsRepositoryProvider) {
    return new CredentialsBL(credentialsRepositoryProvider);
  }
}
