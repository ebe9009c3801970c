/*
 * Wires the user-centrics feature. A Builder takes the external UserCentricsDependencies, supplies
 * a default UserCentricsModule and constructs the component, whose constructor assembles the
 * provider graph once. inject() then fills a UserCentrics client with the SDK, the repository and
 * the application scope. The SDK, Moshi and the repository are each wrapped in DoubleCheck and
 * shared for the component's lifetime, while the data store factory creates a new object per
 * request. The application and settings id are read lazily from the dependencies through small
 * adapter providers that reject null values.
 */
package com.lordalin.platform.usercentrics.ioc;

import android.app.Application;

import com.squareup.moshi.Moshi;
import com.lordalin.platform.commons.coroutine.CoroutinesModule_ProvideIODispatcherFactory;
import com.lordalin.platform.commons.coroutine.CoroutinesModule_ProvideMainDispatcherFactory;
import com.lordalin.platform.usercentrics.UserCentrics;
import com.lordalin.platform.usercentrics.UserCentrics_MembersInjector;
import com.lordalin.platform.usercentrics.data.UserCentricsRepository;
import com.lordalin.platform.usercentrics.data.UserCentricsRepository_Factory;
import com.lordalin.platform.usercentrics.data.storage.UserCentricsConsentsStorage_Factory;
import com.lordalin.platform.usercentrics.data.storage.UserCentricsDataStore_Factory;
import com.lordalin.platform.usercentrics.sdk.UserCentricsSdk;
import com.lordalin.platform.usercentrics.sdk.UserCentricsSdk_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserCentricsComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Stays null unless assigned directly; build() then substitutes a default
         * UserCentricsModule.
         */
        public UserCentricsModule module;
        public UserCentricsDependencies dependencies;

        public Builder userCentricsDependencies(UserCentricsDependencies dependencies) {
            // Rejects a null dependencies argument here instead of at build().
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Creates a default module when none is set. It then throws IllegalStateException if
         * userCentricsDependencies was never called.
         */
        public UserCentricsComponent build() {
            if (module == null) {
                this.module = new UserCentricsModule();
            }
            Preconditions.checkBuilderRequirement(dependencies, UserCentricsDependencies.class);
            return new UserCentricsComponentImpl(
                    module, dependencies);
        }
    }

    public static final class UserCentricsComponentImpl implements UserCentricsComponent {

        public Provider<Application> applicationProvider;
        public Provider<String> settingsIdProvider;
        public Provider<UserCentricsSdk> sdkProvider;
        /**
         * Held as the plain factory, not wrapped in DoubleCheck, so each resolution creates a new
         * UserCentricsDataStore.
         */
        public UserCentricsDataStore_Factory dataStoreProvider;
        public Provider<Moshi> moshiProvider;
        public Provider<UserCentricsRepository> repositoryProvider;
        public final UserCentricsDependencies dependencies;

        public UserCentricsComponentImpl(
                UserCentricsModule userCentricsModule,
                UserCentricsDependencies dependencies) {
            this.dependencies = dependencies;

            this.applicationProvider = new ProvideApplicationProvider(dependencies);
            this.settingsIdProvider = new ProvideSettingsIdProvider(dependencies);
            // DoubleCheck keeps the first SDK built, so every injection shares it. The dispatcher
            // factories created here are resolved only when the SDK is first requested.
            this.sdkProvider = DoubleCheck.provider(UserCentricsSdk_Factory.create(
                    applicationProvider,
                    settingsIdProvider,
                    CoroutinesModule_ProvideMainDispatcherFactory.create(),
                    CoroutinesModule_ProvideIODispatcherFactory.create()
            ));
            // Feeds the consents storage factory below. Because the repository is cached, the data
            // store is built once within this component, on the first repository request.
            this.dataStoreProvider = UserCentricsDataStore_Factory.create(applicationProvider);
            // Cached, so Moshi is built from the module once, on first request.
            this.moshiProvider = DoubleCheck.provider(UserCentricsModule_ProvideMoshiFactory.create(userCentricsModule));
            // The storage factory itself is not cached. Because the repository wrapping it is,
            // only one storage is created, on the first repository request.
            this.repositoryProvider = DoubleCheck.provider(UserCentricsRepository_Factory.create(
                    UserCentricsConsentsStorage_Factory.create(dataStoreProvider, moshiProvider)));
        }

        /**
         * Each call resolves the cached SDK and repository, so every injected client receives the
         * same instances. The application scope is fetched from the dependencies on every call.
         */
        @Override
        public void inject(UserCentrics client) {
            UserCentrics_MembersInjector.injectUserCentricsSdk(
                    client, sdkProvider.get());
            UserCentrics_MembersInjector.injectRepository(
                    client, repositoryProvider.get());
            // checkNotNullFromComponent throws NullPointerException if the dependencies return a
            // null scope.
            UserCentrics_MembersInjector.injectApplicationScope(client, Preconditions.checkNotNullFromComponent(
                    dependencies.provideApplicationScope()));
        }

        /**
         * Adapts UserCentricsDependencies.provideApplication to the Provider interface so
         * factories can request the application lazily. Each get() calls the dependencies again.
         */
        public static final class ProvideApplicationProvider implements Provider<Application> {
            public final UserCentricsDependencies dependencies;

            public ProvideApplicationProvider(UserCentricsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(dependencies.provideApplication());
            }
        }

        /**
         * Same adapter for the settings id string passed to the SDK; a null id fails with
         * NullPointerException when resolved.
         */
        public static final class ProvideSettingsIdProvider implements Provider<String> {
            public final UserCentricsDependencies dependencies;

            public ProvideSettingsIdProvider(UserCentricsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(dependencies.provideSettingsId());
            }
        }
    }
}
