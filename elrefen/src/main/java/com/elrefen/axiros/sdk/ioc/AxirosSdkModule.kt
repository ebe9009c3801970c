/*
 * Binds the AxirosSdk interface to the DisabledAxirosSdk instance supplied to the provider.
 */
package com.elrefen.axiros.sdk.ioc

import com.elrefen.axiros.AxirosSdk
import com.elrefen.axiros.sdk.DisabledAxirosSdk

internal class AxirosSdkModule {
    @JvmName("provideAxirosSdk\$axiros_sdk_blauDEDisabledRelease")
    internal fun provideAxirosSdk(disabledImpl: DisabledAxirosSdk): AxirosSdk = disabledImpl
}
