/*
 * A predicate that keeps registry items whose disabled flag is false.
 */
package unnamed;

import java.util.function.Predicate;

public final class EnabledFilter
implements Predicate {
    @Override
    public final boolean test(Object object) {
        return !((ItemRegistry.Item)object).disabled;
    }
}
