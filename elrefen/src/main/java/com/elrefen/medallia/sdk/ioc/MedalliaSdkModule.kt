/*
 * Dagger module that satisfies a request for MedalliaSdk with the EnabledMedalliaSdk instance
 * Dagger supplies to this provider.
 */
package com.elrefen.medallia.sdk.ioc

import com.elrefen.medallia.MedalliaSdk
import com.elrefen.medallia.sdk.EnabledMedalliaSdk

import dagger.Module
import dagger.Provides

@Module
internal class MedalliaSdkModule {

    @Provides
    internal fun provideMedalliaSdk(enabledImpl: EnabledMedalliaSdk): MedalliaSdk {
        return enabledImpl
    }

}
