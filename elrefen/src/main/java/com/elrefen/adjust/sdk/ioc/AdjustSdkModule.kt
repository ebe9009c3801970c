/*
 * Whoever asks this module for AdjustSdk gets DisabledAdjustSdk.
 */
package com.elrefen.adjust.sdk.ioc

import com.elrefen.adjust.sdk.AdjustSdk
import com.elrefen.adjust.sdk.DisabledAdjustSdk

class AdjustSdkModule {
    fun providesAdjustSdk(disabled: DisabledAdjustSdk): AdjustSdk = disabled
}
