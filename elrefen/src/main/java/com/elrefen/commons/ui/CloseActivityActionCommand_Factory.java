/*
 * Builds CloseActivityActionCommand objects for Dagger from a provider of the Activity they act
 * on.
 */
package com.elrefen.commons.ui;

import dagger.internal.Factory;

import android.app.Activity;

import javax.inject.Provider;

public final class CloseActivityActionCommand_Factory
        implements Factory<CloseActivityActionCommand> {
    public final Provider<Activity> activityProvider;

    public CloseActivityActionCommand_Factory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public CloseActivityActionCommand get() {
        // Asks the provider for an Activity on every call, so each get() returns a new command
        // bound to whatever Activity the provider yields at that moment.
        return newInstance(activityProvider.get());
    }

    public static CloseActivityActionCommand_Factory create(Provider<Activity> activityProvider) {
        return new CloseActivityActionCommand_Factory(activityProvider);
    }

    public static CloseActivityActionCommand newInstance(Activity activity) {
        return new CloseActivityActionCommand(activity);
    }
}
