/*
 * Each test kind (download, upload, ping, TWAMP ping) reports progress, failure and success, and
 * the run as a whole reports complete, failed and success. The default methods only route calls:
 * the float overloads widen to double, pingTwampFinished picks success or failure, and
 * sizeDownloadFinished goes to testComplete.
 */
package com.evtavo.hdmeasure.interfaces;

import com.evtavo.hdmeasure.models.Measurement;
import com.evtavo.hdmeasure.twamp.Stats;

/** Progress and outcome of each test, as a screen shows them; speeds in kbit/s, progress in percent. */
public interface ITestRunCallback {
    void downloadProgressUpdate(long kbps, double transferProgress);

    /**
     * Widens to the double overload, so implementers write only that one; 42.5f arrives as 42.5.
     */
    default void downloadProgressUpdate(long kbps, float transferProgress) {
        downloadProgressUpdate(kbps, (double) transferProgress);
    }

    void downloadTestFailed(String err);

    void downloadTestSuccess(Measurement measurement);

    void uploadProgressUpdate(long kbps, double transferProgress);

    default void uploadProgressUpdate(long kbps, float transferProgress) {
        uploadProgressUpdate(kbps, (double) transferProgress);
    }

    void uploadTestFailed(String err);

    void uploadTestSuccess(Measurement measurement);

    void pingProgressUpdate(double time);

    void pingTestFailed(String err);

    void pingTestSuccess(Measurement measurement);

    void pingTwampProgressUpdate(Stats stats, double transferProgress);

    void pingTwampTestFailed(String err);

    void pingTwampTestSuccess(Measurement measurement);

    void testComplete(Measurement measurement);

    void testFailed(String err);

    void testSuccess(Measurement measurement);

    /** A TWAMP ping ended; error is null when it succeeded. */
    default void pingTwampFinished(Measurement measurement, String error) {
        // A null error means success, whatever the measurement holds; any non-null error, even an
        // empty one, goes to failure.
        if (error == null) {
            pingTwampTestSuccess(measurement);
        } else {
            pingTwampTestFailed(error);
        }
    }

    default void sizeDownloadFinished(Measurement measurement) {
        testComplete(measurement);
    }
}
