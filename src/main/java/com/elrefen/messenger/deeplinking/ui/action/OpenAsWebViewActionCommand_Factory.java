package com.elrefen.messenger.deeplinking.ui.action;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.web.action.UrlNavigator;

import javax.inject.Provider;

public final class OpenAsWebViewActionCommand_Factory implements Factory<OpenAsWebViewActionCommand> {
    public final Provider<Activity> activity;
    public final Provider<UrlNavigator> urlNavigator;

    public OpenAsWebViewActionCommand_Factory(Provider<Activity> activity, Provider<UrlNavigator> urlNavigator) {
        this.activity = activity;
        this.urlNavigator = urlNavigator;
    }

    /**
     * The activity is taken from its provider on each call, so the command is bound to whichever
     * Activity the provider yields at that moment. The UrlNavigator provider is also consulted
     * again.
     */
    @Override public OpenAsWebViewActionCommand get() {
        return newInstance(activity.get(), urlNavigator.get());
    }

    public static OpenAsWebViewActionCommand_Factory create(Provider<Activity> activity, Provider<UrlNavigator> urlNavigator) {
        return new OpenAsWebViewActionCommand_Factory(activity, urlNavigator);
    }

    public static OpenAsWebViewActionCommand newInstance(Activity activity, UrlNavigator urlNavigator) {
        return new OpenAsWebViewActionCommand(activity, urlNavigator);
    }
}
