package com.elrefen.messenger.global.novum.ui;

import OKL.Me;

import com.elrefen.deferred.DeferredFactory;

public final class SmsAutoFillJsApi_Factory implements Me<SmsAutoFillJsApi> {
    public static SmsAutoFillJsApi newInstance(DeferredFactory deferredFactory, Object javascriptInterface) {
        // The interface arrives untyped and is cast; any other type throws ClassCastException.
        return new SmsAutoFillJsApi(deferredFactory, (SmsAutoFillJsApi.SmsAutoFillJavascriptInterface) javascriptInterface);
    }
}
