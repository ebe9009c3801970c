/*
 * Exposes the CredentialsBL instance under the Credentials interface. get() resolves CredentialsBL
 * from its provider, and the module returns that same object.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.auth.Credentials;
import com.elrefen.messenger.login.bl.CredentialsBL;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideCredentialsFactory
    implements Factory<Credentials> {
  public final MessengerLegacyModule module;

  public final Provider<CredentialsBL> credentialsBLProvider;

  public MessengerLegacyModule_ProvideCredentialsFactory(
      MessengerLegacyModule module, Provider<CredentialsBL> credentialsBLProvider) {
    this.module = module;
    this.credentialsBLProvider = credentialsBLProvider;
  }

  @Override
  public Credentials get() {
    // Whether repeated calls yield one CredentialsBL depends on the provider passed in; this
    // factory adds no caching.
    return provideCredentials(module, credentialsBLProvider.get());
  }

  public static MessengerLegacyModule_ProvideCredentialsFactory create(
      MessengerLegacyModule module, Provider<CredentialsBL> credentialsBLProvider) {
    return new MessengerLegacyModule_ProvideCredentialsFactory(module, credentialsBLProvider);
  }

  /** Proxies {@link MessengerLegacyModule#provideCredentials}. */
  public static Credentials provideCredentials(
      MessengerLegacyModule instance, CredentialsBL credentialsBL) {
    // The module returns its argument unchanged, so this check throws a NullPointerException
    // exactly when the provider supplied null.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentials(credentialsBL));
  }
}
