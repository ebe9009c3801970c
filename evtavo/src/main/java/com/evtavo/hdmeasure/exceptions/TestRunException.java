/*
 * Checked exception with a message and an optional wrapped Exception, stored apart from the
 * standard cause and null when the message-only constructor is used.
 */
package com.evtavo.hdmeasure.exceptions;

public class TestRunException extends Exception {

    private final Exception mActualException;

    public TestRunException(String message) {
        this(message, null);
    }

    public TestRunException(String message, Exception exception) {
        super(message);
        mActualException = exception;
    }

    public Exception getActualException() {
        return mActualException;
    }
}
