/*
 * Blocks the calling thread on a Promise, recording its success value or failure reason through
 * done and fail callbacks, then returns one of them.
 */
package com.elrefen.commons.promise;

import com.annimon.stream.Optional;
import com.elrefen.deferred.Promise;

public class PromiseResolver<D, R, P> {

	public final Promise<D, R, P> promise;
	public D result;
	public R error;

	public PromiseResolver(Promise<D, R, P> promise) {
		this.promise = promise;
	}

	public R getError() {
		// With a null promise nothing is waited on, and the field is returned as it stands, null
		// unless set before.
		if (promise != null) {
			promise.done(res -> result = res);
			promise.fail(res -> error = res);
			try {
				// Waits up to 30000 ms; if the wait is interrupted, the exception is ignored and
				// the fields are returned as the callbacks had set them so far.
				promise.waitSafely(30000L);
			} catch (InterruptedException e) {
			}
		}
		return error;
	}

	public Optional<D> resolve() {
		if (promise != null) {
			promise.done(res -> result = res);
			promise.fail(res -> error = res);
			try {
				promise.waitSafely(30000L);
			} catch (InterruptedException e) {
			}
		}
		return Optional.ofNullable(result);
	}

	public static <D, R, P> PromiseResolver<D, R, P> createFor(Promise<D, R, P> promise) {
		return new PromiseResolver<>(promise);
	}
}
