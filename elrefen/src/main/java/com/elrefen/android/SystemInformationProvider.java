package com.elrefen.android;

/** What the app tells servers about this installation. */
public interface SystemInformationProvider {
    /** An id of this installation, kept across runs. */
    String getUniqueDeviceId();

    /** The user agent the app's HTTP calls carry. */
    String getUserAgent();
}
