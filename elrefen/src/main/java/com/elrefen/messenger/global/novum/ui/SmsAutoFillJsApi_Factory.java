/*
 * Builds SmsAutoFillJsApi, casting the Object argument to SmsAutoFillJavascriptInterface; any
 * other type throws ClassCastException.
 */
package com.elrefen.messenger.global.novum.ui;


import com.elrefen.deferred.DeferredFactory;

public final class SmsAutoFillJsApi_Factory {
    public static SmsAutoFillJsApi newInstance(DeferredFactory deferredFactory, Object javascriptInterface) {
        return new SmsAutoFillJsApi(deferredFactory, (SmsAutoFillJsApi.SmsAutoFillJavascriptInterface) javascriptInterface);
    }
}
