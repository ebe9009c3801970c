/*
 * Supplies Oauth2AuthenticationHandler instances to Dagger, combining an Oauth2Client and
 * Credentials read from two stored providers each time get() is called.
 */
package com.elrefen.apiclient.core.requestsender.auth;

import dagger.internal.Factory;

import com.elrefen.commons.auth.Credentials;

import javax.inject.Provider;

public final class Oauth2AuthenticationHandler_Factory
    implements Factory<Oauth2AuthenticationHandler> {
  public final Provider<Oauth2Client> clientProvider;

  public final Provider<Credentials> credentialsProvider;

  public Oauth2AuthenticationHandler_Factory(Provider<Oauth2Client> clientProvider,
      Provider<Credentials> credentialsProvider) {
    this.clientProvider = clientProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public Oauth2AuthenticationHandler get() {
    // Both providers are read on every call, so a handler gets whatever Oauth2Client and
    // Credentials the bindings return at that moment, not values captured when this factory was
    // created.
    return newInstance(clientProvider.get(), credentialsProvider.get());
  }

  public static Oauth2AuthenticationHandler_Factory create(
      Provider<Oauth2Client> clientProvider, Provider<Credentials> credentialsProvider) {
    return new Oauth2AuthenticationHandler_Factory(clientProvider, credentialsProvider);
  }

  public static Oauth2AuthenticationHandler newInstance(Oauth2Client client,
      Credentials credentials) {
    return new Oauth2AuthenticationHandler(client, credentials);
  }
}
