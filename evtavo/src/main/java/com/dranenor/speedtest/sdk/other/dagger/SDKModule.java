/*
 * Builds the call-monitoring objects and two holders. Each method passes its parameters unchanged
 * to one constructor, so every call returns a new instance and nothing is cached or started here.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import OKL.PermissionsChecker;

import android.content.Context;

import com.dranenor.speedtest.sdk.internal.CallInfoMonitor;
import com.dranenor.speedtest.sdk.internal.SdkAnalyticsBridge;
import com.dranenor.speedtest.sdk.video.VideoTestComponentHolder;

import unnamed.CallStateMonitor;
import unnamed.ImsVoiceCallDisconnectCauseMonitor;
import unnamed.MainThreadHandler;
import unnamed.VoiceCallDisconnectCauseMonitor;

/** The module whose provide-methods the SDKModule_* factories call. */
public class SDKModule {

    /**
     * Only gathers the three monitors and the handler into one CallInfoMonitor, whose constructor
     * stores them as they are.
     */
    public CallInfoMonitor provideCallInfoMonitor(CallStateMonitor callStateMonitor, VoiceCallDisconnectCauseMonitor voiceCallMonitor,
            ImsVoiceCallDisconnectCauseMonitor imsVoiceCallMonitor, MainThreadHandler mainThreadHandler) {
        return new CallInfoMonitor(callStateMonitor, voiceCallMonitor, imsVoiceCallMonitor, mainThreadHandler);
    }

    /**
     * This method and the two disconnect-cause providers take the same Context and
     * PermissionsChecker pair, and their results are the monitors provideCallInfoMonitor expects.
     */
    public CallStateMonitor provideCallStateMonitor(Context context, PermissionsChecker permissionsChecker) {
        return new CallStateMonitor(context, permissionsChecker);
    }

    public ImsVoiceCallDisconnectCauseMonitor provideImsVoiceCallDisconnectCauseMonitor(Context context, PermissionsChecker permissionsChecker) {
        return new ImsVoiceCallDisconnectCauseMonitor(context, permissionsChecker);
    }

    public VoiceCallDisconnectCauseMonitor provideVoiceCallDisconnectCauseMonitor(Context context, PermissionsChecker permissionsChecker) {
        return new VoiceCallDisconnectCauseMonitor(context, permissionsChecker);
    }

    /**
     * Takes no inputs, since SdkAnalyticsBridge has no fields or constructor arguments.
     */
    public SdkAnalyticsBridge provideSdkAnalyticsBridge() {
        return new SdkAnalyticsBridge();
    }

    public VideoTestComponentHolder provideVideoTestViewSourceHolder$sdk_release() {
        return new VideoTestComponentHolder();
    }
}
