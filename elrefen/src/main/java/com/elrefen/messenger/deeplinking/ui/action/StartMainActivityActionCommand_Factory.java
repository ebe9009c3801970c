/*
 * Builds StartMainActivityActionCommand objects from a single Context; get() resolves the stored
 * Context provider on each call and hands the result to newInstance, so every call yields a new
 * command.
 */
package com.elrefen.messenger.deeplinking.ui.action;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class StartMainActivityActionCommand_Factory implements Factory<StartMainActivityActionCommand> {
    /**
     * Any Context subtype fits here, unlike the Activity that the web-view command factory
     * requires.
     */
    public final Provider<Context> context;

    public StartMainActivityActionCommand_Factory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public StartMainActivityActionCommand get() {
        return newInstance(context.get());
    }

    public static StartMainActivityActionCommand_Factory create(Provider<Context> context) {
        return new StartMainActivityActionCommand_Factory(context);
    }

    public static StartMainActivityActionCommand newInstance(Context context) {
        return new StartMainActivityActionCommand(context);
    }
}
