/*
 * Callback that receives a progress value that a promise is notified with.
 */
package com.elrefen.deferred;

public interface ProgressCallback<P> {
    void onProgress(P progress);
}
