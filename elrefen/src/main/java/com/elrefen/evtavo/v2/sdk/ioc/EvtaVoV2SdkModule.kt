package com.elrefen.evtavo.v2.sdk.ioc

import com.elrefen.evtavo.v2.sdk.EnabledEvtaVoV2Sdk
import com.elrefen.evtavo.v2.sdk.EvtaVoV2Sdk

import dagger.Module
import dagger.Provides

@Module
class EvtaVoV2SdkModule {

    /** The app's EvtaVoV2Sdk is the enabled one. */
    @Provides
    fun provideEnabledEvtaVoV2Sdk(sdk: EnabledEvtaVoV2Sdk): EvtaVoV2Sdk = sdk
}
