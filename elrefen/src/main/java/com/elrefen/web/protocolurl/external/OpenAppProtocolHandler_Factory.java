/*
 * Builds OpenAppProtocolHandler objects, each wired with a GetWhitelistedPackagesByAppToken that
 * is fetched from the stored provider when get runs.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken;

import javax.inject.Provider;

public final class OpenAppProtocolHandler_Factory implements Factory<OpenAppProtocolHandler> {
  public final Provider<GetWhitelistedPackagesByAppToken> tokenProvider;

  public OpenAppProtocolHandler_Factory(Provider<GetWhitelistedPackagesByAppToken> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OpenAppProtocolHandler get() {
    // The provider is consulted on every call, so the handler receives whatever instance that
    // provider yields, whether shared or new.
    return newInstance(tokenProvider.get());
  }

  public static OpenAppProtocolHandler_Factory create(
      Provider<GetWhitelistedPackagesByAppToken> tokenProvider) {
    return new OpenAppProtocolHandler_Factory(tokenProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependency.
   */
  public static OpenAppProtocolHandler newInstance(GetWhitelistedPackagesByAppToken token) {
    return new OpenAppProtocolHandler(token);
  }
}
