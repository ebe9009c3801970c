/*
 * Builds WebCookiesRepository from Android SharedPreferences, Credentials, a
 * GetBaseHttpsApiEndpoint and a GetSanitizedInstallationId. The factory keeps a javax.inject
 * provider for each, resolves all four on every get() and hands them to newInstance, which runs
 * the constructor. Nothing is cached here, so the repository's inputs are whatever the providers
 * return at the moment get() is called.
 */
package com.elrefen.web.domain;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.util.GetSanitizedInstallationId;
import com.elrefen.web.usecase.GetBaseHttpsApiEndpoint;

import javax.inject.Provider;

public final class WebCookiesRepository_Factory implements Factory<WebCookiesRepository> {
  public final Provider<SharedPreferences> sharedPreferences;

  public final Provider<Credentials> credentials;

  public final Provider<GetBaseHttpsApiEndpoint> getBaseHttpsApiEndpoint;

  public final Provider<GetSanitizedInstallationId> getSanitizedInstallationId;

  /**
   * Keeps the providers unresolved; the Credentials provider, for example, is not consulted until
   * a repository is requested.
   */
  public WebCookiesRepository_Factory(Provider<SharedPreferences> sharedPreferences,
      Provider<Credentials> credentials,
      Provider<GetBaseHttpsApiEndpoint> getBaseHttpsApiEndpoint,
      Provider<GetSanitizedInstallationId> getSanitizedInstallationId) {
    this.sharedPreferences = sharedPreferences;
    this.credentials = credentials;
    this.getBaseHttpsApiEndpoint = getBaseHttpsApiEndpoint;
    this.getSanitizedInstallationId = getSanitizedInstallationId;
  }

  /**
   * Each call creates a separate repository, so two repositories obtained this way share
   * SharedPreferences only if that provider returns the same instance.
   */
  @Override
  public WebCookiesRepository get() {
    return newInstance(sharedPreferences.get(), credentials.get(), getBaseHttpsApiEndpoint.get(), getSanitizedInstallationId.get());
  }

  public static WebCookiesRepository_Factory create(
      Provider<SharedPreferences> sharedPreferences, Provider<Credentials> credentials,
      Provider<GetBaseHttpsApiEndpoint> getBaseHttpsApiEndpoint,
      Provider<GetSanitizedInstallationId> getSanitizedInstallationId) {
    return new WebCookiesRepository_Factory(sharedPreferences, credentials, getBaseHttpsApiEndpoint, getSanitizedInstallationId);
  }

  /**
   * Parameter order matches the constructor; all four types differ, so the compiler rejects any
   * reordering the constructor does not share.
   */
  public static WebCookiesRepository newInstance(SharedPreferences sharedPreferences,
      Credentials credentials, GetBaseHttpsApiEndpoint getBaseHttpsApiEndpoint,
      GetSanitizedInstallationId getSanitizedInstallationId) {
    return new WebCookiesRepository(sharedPreferences, credentials, getBaseHttpsApiEndpoint, getSanitizedInstallationId);
  }
}
