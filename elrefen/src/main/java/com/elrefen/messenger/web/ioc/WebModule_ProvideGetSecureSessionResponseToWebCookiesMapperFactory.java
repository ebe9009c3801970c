/*
 * Exposes a GetSecureSessionResponseToWebCookiesMapper under the generic
 * Mapper<GetSecureSessionResponse, WebCookies> type, so consumers depend only on the mapping
 * contract. get pulls the concrete mapper from its provider and passes it through the static
 * provide method, which returns that same object.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.mapper.Mapper;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.web.mapper.GetSecureSessionResponseToWebCookiesMapper;
import com.elrefen.web.domain.WebCookies;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetSecureSessionResponseToWebCookiesMapperFactory
    implements Factory<Mapper<GetSecureSessionResponse, WebCookies>> {
  public final WebModule module;

  public final Provider<GetSecureSessionResponseToWebCookiesMapper> mapperProvider;

  public WebModule_ProvideGetSecureSessionResponseToWebCookiesMapperFactory(
      WebModule module,
      Provider<GetSecureSessionResponseToWebCookiesMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<GetSecureSessionResponse, WebCookies> get() {
    // The concrete mapper is fetched on each call and handed over together with the stored module.
    return provideGetSecureSessionResponseToWebCookiesMapper(module, mapperProvider.get());
  }

  public static WebModule_ProvideGetSecureSessionResponseToWebCookiesMapperFactory create(WebModule module,
      Provider<GetSecureSessionResponseToWebCookiesMapper> mapperProvider) {
    return new WebModule_ProvideGetSecureSessionResponseToWebCookiesMapperFactory(module, mapperProvider);
  }

  public static Mapper<GetSecureSessionResponse, WebCookies> provideGetSecureSessionResponseToWebCookiesMapper(
      WebModule module, GetSecureSessionResponseToWebCookiesMapper mapper) {
    // A null mapper throws NullPointerException; otherwise the very reference passed in is
    // returned, typed as the generic Mapper.
    return Preconditions.checkNotNullFromProvides(mapper);
  }
}
