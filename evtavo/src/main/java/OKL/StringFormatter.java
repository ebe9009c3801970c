package OKL;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * String building for signed API paths and the joins the shrinker made of the apps' string
 * templates and builders; also logs a geofence registration that succeeded.
 */
public final class StringFormatter implements OnSuccessListener<Object> {

    public static String format(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    public static String concat(Object... parts) {
        return format(parts);
    }

    /** A builder's result: the built text (the capacity and the builder's own name are dropped). */
    public static String build(int capacity, String text, String builder) {
        return text;
    }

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
