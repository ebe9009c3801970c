/*
 * Dagger factory that gets an AppConsentsManager by handing a UserCentricsConsentsManager from the
 * provider to AppConsentsModule.provideAppConsentsManager. Control runs from get() to the
 * provider, then to the static provideAppConsentsManager, then to the module method. Every call
 * uses the module instance stored in the field.
 */
package com.elrefen.appconsents.ioc;

import dagger.internal.Factory;

import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.appconsents.UserCentricsConsentsManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConsentsModule_ProvideAppConsentsManagerFactory implements Factory<AppConsentsManager> {
    public final AppConsentsModule module;
    public final Provider<UserCentricsConsentsManager> userCentricsConsentsManagerProvider;

    public AppConsentsModule_ProvideAppConsentsManagerFactory(AppConsentsModule module,
            Provider<UserCentricsConsentsManager> userCentricsConsentsManagerProvider) {
        this.module = module;
        this.userCentricsConsentsManagerProvider = userCentricsConsentsManagerProvider;
    }

    @Override
    public AppConsentsManager get() {
        UserCentricsConsentsManager manager = userCentricsConsentsManagerProvider.get();
        return provideAppConsentsManager(module, manager);
    }

    public static AppConsentsModule_ProvideAppConsentsManagerFactory create(AppConsentsModule module,
            Provider<UserCentricsConsentsManager> userCentricsConsentsManagerProvider) {
        return new AppConsentsModule_ProvideAppConsentsManagerFactory(module, userCentricsConsentsManagerProvider);
    }

    public static AppConsentsManager provideAppConsentsManager(AppConsentsModule module,
            UserCentricsConsentsManager manager) {
        // checkNotNullFromProvides throws instead of passing null on, so a module method that
        // returns null fails here rather than where the manager is later used.
        return Preconditions.checkNotNullFromProvides(module.provideAppConsentsManager(manager));
    }
}
