/*
 * Collects static helpers for app version strings, install location, connectivity, the current
 * time, runtime view ids and looking up string resources by name. mVersionExt is process-wide
 * state written by SetVersionExt and appended by GetLongAppVersion, so it has to be set before the
 * version strings that should carry it are built. sNextGeneratedId is a single counter shared by
 * every caller of generateViewId and updated atomically.
 */
package quadalia.myo2.app_utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;

public class SysUtils {

    /**
     * Optional suffix for the long version; null or empty means none is appended.
     */
    private static String mVersionExt = null;

    public static String GetLongAppVersion(Context context) {

        String res = getAppVersion(context);

        // E.g. version "1.2", BETA mode and extension "x" give "1.2_BETA_x"; a mode other than
        // these three adds no marker.
        if (AppGlobalSettings.BOX7_MODE == RequestUrls.box7Mode.BETA) {
            res += "_BETA";
        } else if (AppGlobalSettings.BOX7_MODE == RequestUrls.box7Mode.E2E1) {
            res += "_E2E1";
        } else if (AppGlobalSettings.BOX7_MODE == RequestUrls.box7Mode.E2E2) {
            res += "_E2E2";
        }
        if (mVersionExt != null && mVersionExt.length() > 0) {
            res += "_" + mVersionExt;
        }
        return res;
    }


    public static String getAppVersion(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter context must not be null");
        }

        // "unknown" is returned only when the package lookup throws.
        String res = "unknown";
        try {
            // Looks up the app's own package through the application context; a null context has
            // already been rejected above.
            PackageInfo pinfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            res = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // nothing to do
        }
        return res;
    }

    public static boolean isInstalledExternal(final Context context) {

        boolean sResult;

        try {
            PackageInfo pinfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);

            ApplicationInfo ai = pinfo.applicationInfo;
            // The flag is set when the app is installed on external storage; a failed lookup
            // counts as internal. Context must be non-null here.
            if ((ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE)
                sResult = true;
            else
                sResult = false;

        } catch (PackageManager.NameNotFoundException e) {
            sResult = false;
        }

        return sResult;
    }

    public static void SetVersionExt(final String ext) {
        mVersionExt = ext;
    }

    public static String GetVersionExt() {
        // Returns an empty string instead of null so callers can concatenate without a check.
        return mVersionExt == null ? "" : mVersionExt;
    }

    public static boolean isConnectionAvailable(final Context context) {

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only Wi-Fi and mobile are checked, so a connection over any other network type makes
        // this return false.
        final NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return ((wifi != null) && wifi.isConnected()) || ((mobile != null) && mobile.isConnected());
    }

    public static long GetNowMillis() {
        // Wall-clock time in milliseconds, so it can jump when the device time is changed.
        final GregorianCalendar cal = new GregorianCalendar();
        return cal.getTimeInMillis();
    }

    /**
     * Holds the next id to hand out; starting at 1 keeps 0 out of the generated values.
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Retries when another thread changes the counter between get and compareAndSet, so
        // concurrent callers get distinct ids; e.g. when 0x00FFFFFF is returned, the counter is
        // reset to 1.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static int getStringResourceId(final Context context, final String string) {
        // Returns -1 for a null context or an empty name, while getIdentifier returns 0 when no
        // string resource has that name, so callers must treat both -1 and 0 as not found.
        int res = -1;
        if (context != null && !StringUtils.isEmpty(string)) {
            try {
                res = context.getResources().getIdentifier(string, "string", context.getPackageName());
            } catch (Exception e) {
                // A failed lookup is only logged and -1 is returned.
                L.e("Cannot find string resource id for string " + string, e);
            }
        }
        return res;
    }

}
