/*
 * Two-argument function that renders the stored ContentState with the composer passed as its first
 * argument and ChangedFlags.update(1), then returns Unit. The second argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompositionInvoker implements Function2 {
    public final ContentState state;

    public CompositionInvoker(ContentState state, int i) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        StateContent.render(this.state, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
