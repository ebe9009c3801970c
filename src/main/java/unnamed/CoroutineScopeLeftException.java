/*
 * Composition cancellation exception whose fixed message says the coroutine scope left the
 * composition.
 */
package unnamed;

public final class CoroutineScopeLeftException extends CompositionCancellationException {
    public CoroutineScopeLeftException() {
        super("The coroutine scope left the composition");
    }
}
