/*
 * Reports whether the app holds specific runtime permissions, each public check going through one
 * shared helper. On platforms before Android 6.0 (API 23) every check returns true, because
 * permissions there are granted at install time.
 */
package quadalia.myo2.app_utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Permissions {

    public static boolean canAccessPhoneState(final Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean canAccessContacts(final Context context) {
        return hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean canAccessStorage(final Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean canReadStorage(final Context context) {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Needs both coarse and fine location; if either is missing the result is false.
     */
    public static boolean canAccessLocation(final Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    public static boolean canAccessCamera(final Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    private static boolean hasPermission(final Context context, final String perm) {
        // The short-circuit ensures checkSelfPermission, which exists from API 23, is called only
        // on API 23 and later; on those versions context must be non-null.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
    }

}
