package crouton;

import android.app.Activity;
import android.view.View;

/**
 * A screen (activity or fragment) that shows croutons: short messages laid over or into its
 * layout.
 */
public interface CroutonContainer {
    CroutonController getController();

    View getRootView();

    Activity getActivity();

    void initialiseController(CroutonController controller);
}
