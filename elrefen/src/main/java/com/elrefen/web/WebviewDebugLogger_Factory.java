/*
 * Builds WebviewDebugLogger objects from a WebViewDebugLoggerInstanceIdProvider. get() pulls that
 * value from the stored provider at call time, and newInstance passes it to the logger
 * constructor.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebviewDebugLogger_Factory implements Factory<WebviewDebugLogger> {
    public final Provider<WebViewDebugLoggerInstanceIdProvider> instanceIdProviderProvider;

    public WebviewDebugLogger_Factory(Provider<WebViewDebugLoggerInstanceIdProvider> provider) {
        this.instanceIdProviderProvider = provider;
    }

    @Override
    public WebviewDebugLogger get() {
        // The factory does not cache the id provider, so whether several loggers share one depends
        // only on what the provider returns here.
        return newInstance(this.instanceIdProviderProvider.get());
    }

    public static WebviewDebugLogger_Factory create(Provider<WebViewDebugLoggerInstanceIdProvider> provider) {
        return new WebviewDebugLogger_Factory(provider);
    }

    public static WebviewDebugLogger newInstance(WebViewDebugLoggerInstanceIdProvider webViewDebugLoggerInstanceIdProvider) {
        return new WebviewDebugLogger(webViewDebugLoggerInstanceIdProvider);
    }
}
