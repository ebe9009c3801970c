/*
 * Supplies the MedalliaSdk binding for Dagger. It takes an EnabledMedalliaSdk from its provider
 * and passes it through MedalliaSdkModule's provideMedalliaSdk$elrefen method. get resolves the
 * provider and then delegates to the static method. The static method can also be called on its
 * own with a module instance and an SDK.
 */
package com.elrefen.medallia.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.medallia.MedalliaSdk;
import com.elrefen.medallia.sdk.EnabledMedalliaSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedalliaSdkModule_ProvideMedalliaSdk$medallia_sdk_blauDEEnabledReleaseFactory implements Factory<MedalliaSdk> {
    public final MedalliaSdkModule module;
    public final Provider<EnabledMedalliaSdk> enabledMedalliaSdkProvider;

    public MedalliaSdkModule_ProvideMedalliaSdk$medallia_sdk_blauDEEnabledReleaseFactory(MedalliaSdkModule module, Provider<EnabledMedalliaSdk> enabledMedalliaSdkProvider) {
        this.module = module;
        this.enabledMedalliaSdkProvider = enabledMedalliaSdkProvider;
    }

    @Override
    public MedalliaSdk get() {
        // The module instance is fixed at construction. The EnabledMedalliaSdk is fetched again
        // from the provider on every call.
        return provideMedalliaSdk$medallia_sdk_blauDEEnabledRelease(module, enabledMedalliaSdkProvider.get());
    }

    public static MedalliaSdkModule_ProvideMedalliaSdk$medallia_sdk_blauDEEnabledReleaseFactory create(MedalliaSdkModule module, Provider<EnabledMedalliaSdk> enabledMedalliaSdkProvider) {
        return new MedalliaSdkModule_ProvideMedalliaSdk$medallia_sdk_blauDEEnabledReleaseFactory(module, enabledMedalliaSdkProvider);
    }

    public static MedalliaSdk provideMedalliaSdk$medallia_sdk_blauDEEnabledRelease(MedalliaSdkModule instance, EnabledMedalliaSdk enabledMedallia) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so get never returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideMedalliaSdk$elrefen(enabledMedallia));
    }
}
