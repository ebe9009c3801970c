/*
 * Extends Promise with the producer side that settles it: notify passes progress, resolve passes a
 * result and reject passes a failure, each returning a Deferred. promise hands out the same object
 * typed only as a Promise.
 */
package com.elrefen.deferred;

public interface Deferred<DONE_RESULT, FAIL_RESULT, PROGRESS> extends Promise<DONE_RESULT, FAIL_RESULT, PROGRESS> {
    public abstract Deferred<DONE_RESULT, FAIL_RESULT, PROGRESS> notify(PROGRESS progress);
    public abstract Deferred<DONE_RESULT, FAIL_RESULT, PROGRESS> resolve(DONE_RESULT resolve);
    public abstract Deferred<DONE_RESULT, FAIL_RESULT, PROGRESS> reject(FAIL_RESULT reject);
    public abstract Promise<DONE_RESULT, FAIL_RESULT, PROGRESS> promise();
    public Promise<DONE_RESULT, FAIL_RESULT, PROGRESS> resolveOrReject(boolean resolve, DONE_RESULT resolveParam, FAIL_RESULT rejectParam);
    /** Drops the callbacks registered so far and any registered later; the outcome stays. */
    public void ignoreCallbacks();
}
