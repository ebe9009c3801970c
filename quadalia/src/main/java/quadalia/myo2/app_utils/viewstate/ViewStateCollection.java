/*
 * Holds ViewState snapshots behind Collections.unmodifiableList; getStates returns that wrapper,
 * so callers cannot add or remove entries through it.
 */
package quadalia.myo2.app_utils.viewstate;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ViewStateCollection
    implements Serializable
{

    private final List<ViewState> states;

    public ViewStateCollection(List<ViewState> states) {
        this.states = Collections.unmodifiableList(states);
    }

    public List<ViewState> getStates() {
        return states;
    }

}
