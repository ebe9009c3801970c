/*
 * Builds AppRatingDeepLinkHandler objects from a Context and a ShowAppRating action, both held as
 * providers. Each get() resolves the two, context first, and passes them to newInstance, which
 * constructs a new handler.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.apprating.ui.action.ShowAppRating;

import javax.inject.Provider;

public final class AppRatingDeepLinkHandler_Factory implements Factory<AppRatingDeepLinkHandler> {
    public final Provider<Context> context;
    /**
     * Holds the provider, not the action itself, so the action is obtained only when get() builds
     * a handler.
     */
    public final Provider<ShowAppRating> showAppRating;

    public AppRatingDeepLinkHandler_Factory(Provider<Context> context, Provider<ShowAppRating> showAppRating) {
        this.context = context;
        this.showAppRating = showAppRating;
    }

    @Override public AppRatingDeepLinkHandler get() {
        return newInstance(context.get(), showAppRating.get());
    }

    public static AppRatingDeepLinkHandler_Factory create(Provider<Context> context, Provider<ShowAppRating> showAppRating) {
        return new AppRatingDeepLinkHandler_Factory(context, showAppRating);
    }

    public static AppRatingDeepLinkHandler newInstance(Context context, ShowAppRating showAppRating) {
        return new AppRatingDeepLinkHandler(context, showAppRating);
    }
}
