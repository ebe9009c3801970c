/*
 * Bridges an Android OutcomeReceiver to a coroutine continuation. Whichever of onResult or onError
 * arrives first resumes the continuation, with a success or failure result. The class extends
 * AtomicBoolean to use itself as a once-only flag, which starts false.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationOutcomeReceiver<R, E extends Throwable> extends AtomicBoolean implements OutcomeReceiver<R, E> {

    public final CancellableContinuationImpl continuation;

    public ContinuationOutcomeReceiver(CancellableContinuationImpl continuation) {
        super(false);
        this.continuation = continuation;
    }

    public void onError(E error) {
        // Resumes with a failure result that wraps error.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(error)));
        }
    }

    public void onResult(R result) {
        // For example, onResult followed by onError delivers only the result.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(Result.constructor_impl(result));
        }
    }

    @Override
    public String toString() {
        // Reports whether an outcome has already been delivered.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
