package com.evtavo.hdauthenticate;

/** The server refused the request because the session's PIN check failed. */
public class PinFailure extends Exception {
    public PinFailure(String message) {
        super(message);
    }
}
