/*
 * Binds AuraSdk to DisabledAuraSdk, so opening Aura does nothing.
 */
package com.elrefen.aura.sdk.ioc

import com.elrefen.aura.sdk.AuraSdk
import com.elrefen.aura.sdk.DisabledAuraSdk

class AuraSdkModule {
    fun providesAuraSdk(sdk: DisabledAuraSdk): AuraSdk = sdk
}
