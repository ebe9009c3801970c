package OKL;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed location or geofence request; the code tells which. */
public final class ResponseMapper implements OnFailureListener {
    private final int code;

    public ResponseMapper(int code) {
        this.code = code;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("Location", (code == 0 ? "geofence request failed" : "location request failed") + ": " + e.getMessage());
    }
}
