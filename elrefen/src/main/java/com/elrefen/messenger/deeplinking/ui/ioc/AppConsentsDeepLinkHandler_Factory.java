/*
 * Builds AppConsentsDeepLinkHandler objects from a ResourceProvider, a Context and an
 * AppConsentsManager. The providers are stored at construction and all resolved on each get(). The
 * results go to newInstance, which constructs a new handler from them.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class AppConsentsDeepLinkHandler_Factory implements Factory<AppConsentsDeepLinkHandler> {
    public final Provider<ResourceProvider> resourceProvider;

    public final Provider<Context> context;

    public final Provider<AppConsentsManager> appConsentsManager;

    /**
     * The parameter order here is resource provider, then context, then consents manager, unlike
     * the context-first order of the other handler factories, so positional calls must follow this
     * signature.
     */
    public AppConsentsDeepLinkHandler_Factory(Provider<ResourceProvider> resourceProvider,
            Provider<Context> context,
            Provider<AppConsentsManager> appConsentsManager) {
        this.resourceProvider = resourceProvider;
        this.context = context;
        this.appConsentsManager = appConsentsManager;
    }

    @Override public AppConsentsDeepLinkHandler get() {
        // All three providers are queried on every call, in field order; a failure in one stops
        // the build.
        return newInstance(resourceProvider.get(), context.get(), appConsentsManager.get());
    }

    public static AppConsentsDeepLinkHandler_Factory create(
            Provider<ResourceProvider> resourceProvider,
            Provider<Context> context, Provider<AppConsentsManager> appConsentsManager) {
        return new AppConsentsDeepLinkHandler_Factory(resourceProvider, context,
                appConsentsManager);
    }

    public static AppConsentsDeepLinkHandler newInstance(ResourceProvider resourceProvider,
            Context context, AppConsentsManager appConsentsManager) {
        return new AppConsentsDeepLinkHandler(resourceProvider, context, appConsentsManager);
    }

}
