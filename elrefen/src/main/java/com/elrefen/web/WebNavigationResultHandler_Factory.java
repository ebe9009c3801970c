/*
 * Creates WebNavigationResultHandler objects from an ActivityStarter, which get() reads from the
 * stored provider on each call before passing it to newInstance.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import com.elrefen.commons.ActivityStarter;

import javax.inject.Provider;

public final class WebNavigationResultHandler_Factory implements Factory<WebNavigationResultHandler> {
    public final Provider<ActivityStarter> activityStarterProvider;

    public WebNavigationResultHandler_Factory(Provider<ActivityStarter> provider) {
        this.activityStarterProvider = provider;
    }

    @Override
    public WebNavigationResultHandler get() {
        return newInstance(this.activityStarterProvider.get());
    }

    public static WebNavigationResultHandler_Factory create(Provider<ActivityStarter> provider) {
        return new WebNavigationResultHandler_Factory(provider);
    }

    /**
     * Usable without a factory instance when an ActivityStarter is already at hand, and each call
     * constructs a new handler.
     */
    public static WebNavigationResultHandler newInstance(ActivityStarter activityStarter) {
        return new WebNavigationResultHandler(activityStarter);
    }
}
