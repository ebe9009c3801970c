/*
 * Builds ShowPermissionsInAppAdapter instances for Dagger from an InAppMessagesLauncher and a
 * String key, each taken from its own provider. get resolves both and hands them to newInstance,
 * which calls the adapter constructor. create only wraps the providers.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.inappmessages.InAppMessagesLauncher;

import javax.inject.Provider;

public final class ShowPermissionsInAppAdapter_Factory
implements Factory<ShowPermissionsInAppAdapter> {
    public final Provider<InAppMessagesLauncher> launcherProvider;
    public final Provider<String> keyProvider;

    public ShowPermissionsInAppAdapter_Factory(Provider<InAppMessagesLauncher> provider, Provider<String> provider2) {
        this.launcherProvider = provider;
        this.keyProvider = provider2;
    }

    @Override
    public ShowPermissionsInAppAdapter get() {
        // The launcher and the key are fetched on every call, in the order the constructor expects
        // them.
        return ShowPermissionsInAppAdapter_Factory.newInstance(this.launcherProvider.get(), this.keyProvider.get());
    }

    public static ShowPermissionsInAppAdapter_Factory create(Provider<InAppMessagesLauncher> provider, Provider<String> provider2) {
        return new ShowPermissionsInAppAdapter_Factory(provider, provider2);
    }

    public static ShowPermissionsInAppAdapter newInstance(InAppMessagesLauncher inAppMessagesLauncher, String string) {
        return new ShowPermissionsInAppAdapter(inAppMessagesLauncher, string);
    }
}
