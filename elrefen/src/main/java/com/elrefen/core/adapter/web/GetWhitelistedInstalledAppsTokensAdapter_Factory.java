/*
 * Builds GetWhitelistedInstalledAppsTokensAdapter objects from two providers, an Android Context
 * and a GetWhitelistedPackagesByAppToken. The constructor and create() store both providers. get()
 * resolves them in that order and passes the values to newInstance, which constructs the adapter.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken;

import javax.inject.Provider;

public final class GetWhitelistedInstalledAppsTokensAdapter_Factory implements Factory<GetWhitelistedInstalledAppsTokensAdapter> {
  public final Provider<Context> contextProvider;

  /**
   * Resolved together with the context on each get() call, so the adapter gets both dependencies
   * at the same moment.
   */
  public final Provider<GetWhitelistedPackagesByAppToken> tokenProvider;

  public GetWhitelistedInstalledAppsTokensAdapter_Factory(Provider<Context> contextProvider,
      Provider<GetWhitelistedPackagesByAppToken> tokenProvider) {
    this.contextProvider = contextProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public GetWhitelistedInstalledAppsTokensAdapter get() {
    return newInstance(contextProvider.get(), tokenProvider.get());
  }

  public static GetWhitelistedInstalledAppsTokensAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<GetWhitelistedPackagesByAppToken> tokenProvider) {
    return new GetWhitelistedInstalledAppsTokensAdapter_Factory(contextProvider, tokenProvider);
  }

  /**
   * Parameter order is Context first and then the token lookup, matching the adapter constructor.
   */
  public static GetWhitelistedInstalledAppsTokensAdapter newInstance(Context context,
      GetWhitelistedPackagesByAppToken token) {
    return new GetWhitelistedInstalledAppsTokensAdapter(context, token);
  }
}
