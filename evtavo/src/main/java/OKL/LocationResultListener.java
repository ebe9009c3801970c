/*
 * Passes a location task's outcome to the callbacks at most once per LocationSingle, guarded by
 * that single's locationSent flag.
 */
package OKL;

import android.location.Location;

import com.evtavo.hdmeasure.location.LocationSingle;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hands the single fix to the callbacks once, whether or not one came. */
public final class LocationResultListener implements OnCompleteListener<Location> {
    private final LocationSingle single;
    private final int requestId;
    private final LocationSingle.LocationSingleCallbacks callbacks;

    public LocationResultListener(LocationSingle single, int requestId, LocationSingle.LocationSingleCallbacks callbacks) {
        this.single = single;
        this.requestId = requestId;
        this.callbacks = callbacks;
    }

    @Override
    public void onComplete(Task<Location> task) {
        if (single.hasLocationSent()) {
            return;
        }
        // The flag is set before the callback runs, so a completion arriving during or after it
        // returns early.
        single.locationSent = true;
        // A failed task and a successful task with a null result both give success false and a
        // null location.
        Location location = task.isSuccessful() ? task.getResult() : null;
        callbacks.onFinished(location != null, location);
    }
}
