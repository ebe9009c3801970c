/*
 * Supplies WebViewDebugLoggerInstanceIdProvider objects through one shared factory with no
 * dependencies. create() always returns that same factory, while get() and newInstance() construct
 * a new id provider on every call.
 */
package com.elrefen.web;

import dagger.internal.Factory;

public final class WebViewDebugLoggerInstanceIdProvider_Factory implements Factory<WebViewDebugLoggerInstanceIdProvider> {

    // Lazily initialised shared factory instance
    public static final class InstanceHolder {
        /**
         * JVM class initialisation runs this assignment exactly once and makes it thread-safe
         * without explicit locking.
         */
        public static final WebViewDebugLoggerInstanceIdProvider_Factory INSTANCE = new WebViewDebugLoggerInstanceIdProvider_Factory();
    }

    @Override
    public WebViewDebugLoggerInstanceIdProvider get() {
        return newInstance();
    }

    public static WebViewDebugLoggerInstanceIdProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WebViewDebugLoggerInstanceIdProvider newInstance() {
        return new WebViewDebugLoggerInstanceIdProvider();
    }
}
