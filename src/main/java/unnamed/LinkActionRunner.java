/*
 * No-argument function that casts its link to the a.b subtype and invokes that object's c field,
 * then returns Unit. A link of any other subtype makes the cast throw.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkActionRunner implements Function0 {
    public final com.lordalin.mistica.link.a link;

    public LinkActionRunner(com.lordalin.mistica.link.a link) {
        this.link = link;
    }

    @Override
    public final Object invoke() {
        ((com.lordalin.mistica.link.a.b) this.link).c.invoke();
        return Unit.INSTANCE;
    }
}
