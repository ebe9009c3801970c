package com.evtavo.hdmeasure.interfaces;

import com.evtavo.hdmeasure.models.Measurement;

public interface IRunTestScriptsCallback {
    /** A pass of tests ended; measurement is its last one. */
    void onTestsComplete(Measurement measurement);
}
