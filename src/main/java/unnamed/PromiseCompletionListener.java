/*
 * A promise callback that fires whatever the outcome and calls the owner's completion callback
 * once the promise has settled.
 */
package unnamed;

import com.elrefen.deferred.AlwaysCallback;
import com.elrefen.deferred.Promise;

public final class PromiseCompletionListener implements AlwaysCallback, CompletionHook {
    public final PromiseOwner owner;

    public PromiseCompletionListener(PromiseOwner promiseOwner) {
        this.owner = promiseOwner;
    }

    @Override // com.elrefen.deferred.AlwaysCallback
    public final void onAlways(Promise.State state, Object resolved, Object rejected) {
        // The state and both values are ignored, so resolved and rejected promises notify in the
        // same way.
        owner.callback.onComplete();
    }
}
