/*
 * Holds a call-state monitor, two disconnect-cause monitors (plain and IMS) and a main-thread
 * handler. Each is passed in through the constructor and kept as given in a package-visible final
 * field. The class defines no methods, so those four fields are its whole content.
 */
package com.dranenor.speedtest.sdk.internal;

import unnamed.CallStateMonitor;
import unnamed.ImsVoiceCallDisconnectCauseMonitor;
import unnamed.MainThreadHandler;
import unnamed.VoiceCallDisconnectCauseMonitor;

public class CallInfoMonitor {
    final CallStateMonitor callStateMonitor;
    final VoiceCallDisconnectCauseMonitor voiceCallMonitor;
    final ImsVoiceCallDisconnectCauseMonitor imsVoiceCallMonitor;
    final MainThreadHandler mainThreadHandler;

    public CallInfoMonitor(CallStateMonitor callStateMonitor, VoiceCallDisconnectCauseMonitor voiceCallMonitor, ImsVoiceCallDisconnectCauseMonitor imsVoiceCallMonitor, MainThreadHandler mainThreadHandler) {
        this.callStateMonitor = callStateMonitor;
        this.voiceCallMonitor = voiceCallMonitor;
        this.imsVoiceCallMonitor = imsVoiceCallMonitor;
        this.mainThreadHandler = mainThreadHandler;
    }
}
