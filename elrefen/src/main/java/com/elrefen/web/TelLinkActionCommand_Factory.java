/*
 * Creates TelLinkActionCommand objects whose only dependency is an Android Context. get() fetches
 * the Context from the stored provider at call time and hands it to newInstance, which calls the
 * constructor.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class TelLinkActionCommand_Factory implements Factory<TelLinkActionCommand> {
    public final Provider<Context> contextProvider;

    public TelLinkActionCommand_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public TelLinkActionCommand get() {
        return newInstance(this.contextProvider.get());
    }

    public static TelLinkActionCommand_Factory create(Provider<Context> provider) {
        return new TelLinkActionCommand_Factory(provider);
    }

    public static TelLinkActionCommand newInstance(Context context) {
        return new TelLinkActionCommand(context);
    }
}
