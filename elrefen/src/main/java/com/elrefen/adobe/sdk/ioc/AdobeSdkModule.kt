package com.elrefen.adobe.sdk.ioc

import com.elrefen.adobe.sdk.AdobeSdk
import com.elrefen.adobe.sdk.DisabledAdobeSdk

/** This build takes the disabled analytics SDK. */
class AdobeSdkModule {
    fun providesAdobeSdk(sdk: DisabledAdobeSdk): AdobeSdk = sdk
}
