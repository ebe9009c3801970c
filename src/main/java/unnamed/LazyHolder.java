/*
 * Two static values, each computed lazily by its own initializer on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    public static final Lazy lazyFirst = LazyKt.lazy(new LazyFirstInitializer());
    public static final Lazy lazySecond = LazyKt.lazy(new LazySecondInitializer());
}
