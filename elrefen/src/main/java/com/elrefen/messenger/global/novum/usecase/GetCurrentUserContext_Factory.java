/*
 * Builds GetCurrentUserContext objects for Dagger from a LoginRepository provider. get reads the
 * provider on every call rather than at construction, then hands the repository to newInstance,
 * which holds the file's only constructor call.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.global.login.ioc.LoginRepository;

import javax.inject.Provider;

public final class GetCurrentUserContext_Factory implements Factory<GetCurrentUserContext> {
  public final Provider<LoginRepository> loginRepositoryProvider;

  public GetCurrentUserContext_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public GetCurrentUserContext get() {
    // Returns a new GetCurrentUserContext on every call; whether the repository inside is shared
    // depends on the provider passed in.
    return newInstance(loginRepositoryProvider.get());
  }

  public static GetCurrentUserContext_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new GetCurrentUserContext_Factory(loginRepositoryProvider);
  }

  public static GetCurrentUserContext newInstance(LoginRepository loginRepository) {
    return new GetCurrentUserContext(loginRepository);
  }
}
