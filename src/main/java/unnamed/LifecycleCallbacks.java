/*
 * Gives an empty default for each lifecycle event, so implementers override only the ones they
 * need. onCreate, onResume and onStart still reject a null owner through getClass().
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleCallbacks extends LifecycleStateObserver {
    default void onCreate(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
    }

    default void onDestroy(LifecycleOwner lifecycleOwner) { }

    default void onPause(LifecycleOwner lifecycleOwner) { }

    default void onResume(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
    }

    default void onStart(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
    }

    default void onStop(LifecycleOwner lifecycleOwner) { }
}
