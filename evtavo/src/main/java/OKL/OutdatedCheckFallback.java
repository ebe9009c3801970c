/*
 * When a location request succeeds, logs an info line if the fix is older than ten minutes. The
 * location itself is left untouched.
 */
package OKL;

import android.location.Location;
import android.util.Log;

import com.evtavo.hdmeasure.location.LocationSingle;
import com.google.android.gms.tasks.OnSuccessListener;

/** Notes a fix older than the age allowed; the callbacks still get it. */
public final class OutdatedCheckFallback implements OnSuccessListener<Location> {
    /**
     * 10 * 60 * 1000 is 600,000 ms. A fix stamped 11 minutes ago is 660,000 ms old, which exceeds
     * this limit and is logged.
     */
    private static final long MAX_AGE_MS = 10 * 60 * 1000;
    private final LocationSingle single;
    private final int code;

    public OutdatedCheckFallback(LocationSingle single, int code) {
        this.single = single;
        this.code = code;
    }

    @Override
    public void onSuccess(Location location) {
        // A null location is skipped without logging.
        if (location != null && System.currentTimeMillis() - location.getTime() > MAX_AGE_MS) {
            Log.i("LocationSingle", "location is outdated");
        }
    }
}
