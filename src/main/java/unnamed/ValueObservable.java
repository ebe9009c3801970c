package unnamed;

/**
 * Source of values that can be subscribed to.
 *
 * @param <T> the value type
 */
public interface ValueObservable<T> {
    /**
     * Accepts an observer of T or any supertype, so a broader observer can receive these values.
     */
    void subscribe(ValueObserver<? super T> observer);
}
