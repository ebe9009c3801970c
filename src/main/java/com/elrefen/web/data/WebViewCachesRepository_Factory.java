/*
 * Builds WebViewCachesRepository around a CleanWebViewCachesStorage obtained from a javax.inject
 * provider on each get(); newInstance takes the storage directly.
 */
package com.elrefen.web.data;

import OKL.Me;

import com.elrefen.web.data.storage.CleanWebViewCachesStorage;

import javax.inject.Provider;

public final class WebViewCachesRepository_Factory implements Me<WebViewCachesRepository> {
  public final Provider<CleanWebViewCachesStorage> cleanWebViewCachesStorage;

  public WebViewCachesRepository_Factory(
      Provider<CleanWebViewCachesStorage> cleanWebViewCachesStorage) {
    this.cleanWebViewCachesStorage = cleanWebViewCachesStorage;
  }

  /**
   * Each call yields a new repository. If the provider is CleanWebViewCachesStorage_Factory, the
   * storage is new as well, because that factory's get() always constructs one.
   */
  @Override
  public WebViewCachesRepository get() {
    return newInstance(cleanWebViewCachesStorage.get());
  }

  public static WebViewCachesRepository_Factory create(
      Provider<CleanWebViewCachesStorage> cleanWebViewCachesStorage) {
    return new WebViewCachesRepository_Factory(cleanWebViewCachesStorage);
  }

  public static WebViewCachesRepository newInstance(
      CleanWebViewCachesStorage cleanWebViewCachesStorage) {
    return new WebViewCachesRepository(cleanWebViewCachesStorage);
  }
}
