/*
 * Builds CookieProcessor objects from a WebCookiesRepository and a Context. get() pulls both from
 * stored providers at call time, while newInstance takes the two values directly.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.web.domain.WebCookiesRepository;

import javax.inject.Provider;

public final class CookieProcessor_Factory implements Factory<CookieProcessor> {
    public final Provider<WebCookiesRepository> webCookiesRepositoryProvider;
    public final Provider<Context> contextProvider;

    public CookieProcessor_Factory(Provider<WebCookiesRepository> provider, Provider<Context> provider2) {
        this.webCookiesRepositoryProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public CookieProcessor get() {
        // The repository provider is asked before the context provider, matching the constructor's
        // argument order, and each call constructs a fresh CookieProcessor.
        return newInstance(this.webCookiesRepositoryProvider.get(), this.contextProvider.get());
    }

    public static CookieProcessor_Factory create(Provider<WebCookiesRepository> provider, Provider<Context> provider2) {
        return new CookieProcessor_Factory(provider, provider2);
    }

    public static CookieProcessor newInstance(WebCookiesRepository webCookiesRepository, Context context) {
        return new CookieProcessor(webCookiesRepository, context);
    }
}
