/*
 * Supplies DisabledEvtaVoSdk, which measures nothing, wherever EvtaVoSdk is requested.
 */
package com.elrefen.evtavo.sdk.ioc

import com.elrefen.evtavo.sdk.DisabledEvtaVoSdk
import com.elrefen.evtavo.sdk.EvtaVoSdk

class EvtaVoSdkModule {
    fun provideEvtaVo(disabledSdk: DisabledEvtaVoSdk): EvtaVoSdk = disabledSdk
}
