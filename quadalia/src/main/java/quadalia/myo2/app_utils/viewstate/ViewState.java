package quadalia.myo2.app_utils.viewstate;

import android.view.View;

/**
 * A snapshot of a view's state that can tell whether the view has changed
 * since the snapshot was taken.
 */

public interface ViewState<T extends View> {
    /**
     * Returns true when t differs from the state this snapshot recorded.
     */
    boolean hasChanged(T t);
}
