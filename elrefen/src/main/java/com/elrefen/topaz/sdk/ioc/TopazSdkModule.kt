/*
 * Binds TopazSdk to the disabled implementation, so every request for TopazSdk receives
 * DisabledTopazSdk.
 */
package com.elrefen.topaz.sdk.ioc

import com.elrefen.topaz.TopazSdk
import com.elrefen.topaz.sdk.DisabledTopazSdk

internal class TopazSdkModule {

    @JvmName("provideTopazSdk\$topaz_sdk_blauDEDisabledRelease")
    internal fun provideTopazSdk(
        disabledImpl: DisabledTopazSdk
    ): TopazSdk = disabledImpl

}
