/*
 * Supplies the TealiumSdk binding by returning the injected DisabledTealiumSdk unchanged.
 */
package com.elrefen.tealium.sdk.ioc

import com.elrefen.tealium.sdk.DisabledTealiumSdk
import com.elrefen.tealium.sdk.TealiumSdk

class TealiumSdkModule {

    fun providesTealiumSdk(impl: DisabledTealiumSdk): TealiumSdk {
        return impl
    }
}
