/*
 * A composable lambda that renders the screen content for its stored state. It casts the first
 * argument to the composer and ignores the second.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportUpdateAction
implements Function2 {
    public final ScreenState state;

    public ReportUpdateAction(ScreenState screenState, int flags) {
        this.state = screenState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ScreenContent.render(this.state, (UiComposer)object, ComposeFlags.updateChanged(1));
        return Unit.INSTANCE;
    }
}
