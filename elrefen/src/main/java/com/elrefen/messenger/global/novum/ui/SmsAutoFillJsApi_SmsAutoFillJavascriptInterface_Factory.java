/*
 * Creates a new SmsAutoFillJavascriptInterface whose deferred stays null until canFillSms assigns
 * one.
 */
package com.elrefen.messenger.global.novum.ui;


public final class SmsAutoFillJsApi_SmsAutoFillJavascriptInterface_Factory {
    public static SmsAutoFillJsApi.SmsAutoFillJavascriptInterface newInstance() {
        return new SmsAutoFillJsApi.SmsAutoFillJavascriptInterface();
    }
}
