/*
 * Dagger factory for OpenAppConsents, which combines an AppCompatActivity with an
 * AppConsentsManager. Each get() asks both providers for a value and builds a new OpenAppConsents
 * through newInstance. create wraps the two providers in a factory, and newInstance lets callers
 * that already hold both objects skip the providers.
 */
package com.elrefen.appconsents.action;

import dagger.internal.Factory;

import androidx.appcompat.app.AppCompatActivity;

import com.elrefen.appconsents.AppConsentsManager;

import javax.inject.Provider;

public final class OpenAppConsents_Factory implements Factory<OpenAppConsents> {
    public final Provider<AppCompatActivity> activityProvider;
    public final Provider<AppConsentsManager> appConsentsManagerProvider;

    public OpenAppConsents_Factory(Provider<AppCompatActivity> activityProvider,
            Provider<AppConsentsManager> appConsentsManagerProvider) {
        this.activityProvider = activityProvider;
        this.appConsentsManagerProvider = appConsentsManagerProvider;
    }

    @Override
    public OpenAppConsents get() {
        // The providers are queried in constructor-argument order, activity first and then
        // manager.
        return newInstance(activityProvider.get(), appConsentsManagerProvider.get());
    }

    public static OpenAppConsents_Factory create(Provider<AppCompatActivity> activityProvider,
            Provider<AppConsentsManager> appConsentsManagerProvider) {
        return new OpenAppConsents_Factory(activityProvider, appConsentsManagerProvider);
    }

    public static OpenAppConsents newInstance(AppCompatActivity activity, AppConsentsManager manager) {
        return new OpenAppConsents(activity, manager);
    }
}
