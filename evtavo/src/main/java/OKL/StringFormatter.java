package OKL;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/** String building for signed API paths; also logs a geofence registration that succeeded. */
public final class StringFormatter implements OnSuccessListener<Object> {

    public static StringBuilder newBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static String appendPair(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("GeofenceHelper", "geofences added");
    }
}
