package com.elrefen.messenger.global.novum.ui;

import OKL.Me;

public final class SmsAutoFillJsApi_SmsAutoFillJavascriptInterface_Factory
        implements Me<SmsAutoFillJsApi.SmsAutoFillJavascriptInterface> {
    public static SmsAutoFillJsApi.SmsAutoFillJavascriptInterface newInstance() {
        // Each call returns a new interface with no deferred set yet.
        return new SmsAutoFillJsApi.SmsAutoFillJavascriptInterface();
    }
}
