package com.evtavo.hdmeasure.exceptions;

/** No test server of the config passed the network filters or answered. */
public class NoTestServerException extends Exception {
    public NoTestServerException(String message) {
        super(message);
    }
}
