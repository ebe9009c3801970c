/*
 * The contract that measurement code relies on from the API client: device and app details for
 * requests, CRC signing, URL building, percent-encoding, posting with a session, and the sign-in
 * state. HDAuthenticate is the class that implements it.
 */
package com.evtavo.hdauthenticate;

import com.evtavo.shared.entity.Session;

import java.io.IOException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;

/** What the measurement code needs from the authenticated API client. */
public interface IHDAuthenticate {
    SessionManager getSessionManager();

    String getAppVersionNumber();

    String getAndroidVersion();

    int getAndroidApiVersion();

    String getPhoneModel();

    String getUserAgentString();

    String CRCCheck(String input);

    String getCustAppId();

    String[] getTokens();

    String getUrlForFragment(HDAuthenticate.SubDomain subDomain, String fragment, boolean signed);

    String tidyup(String phrase);

    String writeAPI(String url, Session session, String body) throws IOException;

    /**
     * Callers wait on the condition while isInitialising is true; it is signalled when sign-in
     * ends.
     */
    Pair<ReentrantLock, Condition> getInitialisingLock();

    boolean isInitialising();
}
