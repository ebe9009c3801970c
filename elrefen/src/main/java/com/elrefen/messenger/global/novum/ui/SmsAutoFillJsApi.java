/*
 * Bridges a WebView page and native code for SMS code auto-fill. init() registers the JavaScript
 * interface as NovumHost and keeps the bridge script. Each command first evaluates the script in
 * the page and then calls SmsAutoFill.v1.<command>. canFillSms() shares a Deferred with the
 * interface, runs canSubmitCode, then blocks until the page answers through handleResponse or the
 * wait ends. init() must run first, because executeCommand uses the stored WebView.
 */
package com.elrefen.messenger.global.novum.ui;

import common.ArgumentFormatter;
import common.ResultFilter;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

public class SmsAutoFillJsApi {
    /**
     * When this is null, canFillSms answers false without touching the page.
     */
    public String bridgeScript;
    public final DeferredFactory deferredFactory;
    public final SmsAutoFillJavascriptInterface javascriptInterface;
    public WebView webView;

    public enum Command {
        SUBMIT_CODE("submitCode"),
        CAN_SUBMIT_CODE("canSubmitCode");
        
        private final String command;

        private Command(String command) {
            this.command = command;
        }

        @Override
        public String toString() {
            return this.command;
        }
    }

    public static class SmsAutoFillJavascriptInterface {
        public Deferred<String, Exception, Void> deferred;

        @JavascriptInterface
        public void handleResponse(String response) {
            // Only the first answer resolves the deferred; later or repeated responses, or one
            // arriving after rejection, are ignored.
            if (this.deferred.isPending()) {
                this.deferred.resolve(response);
            }
        }

        /* Blocks until the page answers through handleResponse or the wait times out. */
        public void setDeferred(Deferred<String, Exception, Void> deferred) {
            this.deferred = deferred;
            try {
                deferred.waitSafely(2000);
            } catch (InterruptedException e) {
                deferred.reject(e);
            }
        }
    }

    public SmsAutoFillJsApi(DeferredFactory deferredFactory, SmsAutoFillJavascriptInterface smsAutoFillJavascriptInterface) {
        this.deferredFactory = deferredFactory;
        this.javascriptInterface = smsAutoFillJavascriptInterface;
    }

    @SuppressLint({"AddJavascriptInterface"})
    public void init(WebView webView, String script) {
        this.webView = webView;
        this.bridgeScript = script;
        webView.addJavascriptInterface(this.javascriptInterface, "NovumHost");
    }

    public void submitCode(String otp) {
        executeCommand(Command.SUBMIT_CODE, otp);
    }

    public Promise<Boolean, Exception, Void> canFillSms() {
        Deferred deferred = this.deferredFactory.build();
        // The interface's deferred is set before the command runs, so an answer arriving during
        // executeCommand already has a target. setDeferred then reassigns the same object and
        // blocks.
        if (this.bridgeScript != null) {
            this.javascriptInterface.deferred = deferred;
            executeCommand(Command.CAN_SUBMIT_CODE);
            this.javascriptInterface.setDeferred(deferred);
        } else {
            deferred.resolve("false");
        }
        // Maps the string answer to the Boolean result through ResultFilter, configured with
        // "true".
        return deferred.then(new ResultFilter("true", 1));
    }

    /* Evaluates the bridge script in the page, then calls the command with the formatted parameters. */
    public final void executeCommand(Command command, Object... parameters) {
        // The bridge script is evaluated again before every command, not just once at init.
        this.webView.loadUrl("javascript:eval('" + this.bridgeScript + "')");
        // The width flags pad short values with spaces, which replaceAll then strips. For example,
        // with no parameters %2s pads "" to two spaces, and the final URL is
        // javascript:SmsAutoFill.v1.canSubmitCode(). Parameters are formatted by ArgumentFormatter
        // and joined with commas.
        String commandUrl = String.format("javascript:SmsAutoFill.v1.%1s(%2s)", command, Stream.of(parameters).map(new ArgumentFormatter(21)).collect(Collectors.joining(","))).replaceAll(" ", "");
        this.webView.loadUrl(commandUrl);
        Logger.i("SmsAutoFillJsApi", "command executed : " + command);
    }
}
