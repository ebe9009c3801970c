/*
 * Wraps a coroutine Deferred that will produce a ValueResult, exposing it as a ValueSource.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class DeferredValueHolder implements ValueSource {
    public final Deferred<ValueResult> deferred;

    public DeferredValueHolder(Deferred<? extends ValueResult> deferred) {
        this.deferred = (Deferred<ValueResult>) deferred;
    }
}
