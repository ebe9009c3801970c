package com.evtavo.hdmeasure.interfaces;

import com.evtavo.hdmeasure.models.Measurement;

public interface IRunTestScriptsCallback {
    /** A pass of tests ended; obj is its last measurement. */
    void onTestsComplete(Measurement obj);
}
