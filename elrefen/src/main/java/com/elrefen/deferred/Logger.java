/*
 * One-method sink for reporting an error message together with its exception.
 */
package com.elrefen.deferred;

public interface Logger {
    void error(final String message, final Exception e);
}
