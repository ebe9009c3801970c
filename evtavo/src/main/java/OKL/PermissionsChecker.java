/*
 * Compares Context.checkSelfPermission with PERMISSION_GRANTED, so any other result counts as not
 * held.
 */
package OKL;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether the app holds a runtime permission. */
public class PermissionsChecker {
    final Context context;

    public PermissionsChecker(Context context) {
        this.context = context;
    }

    public boolean isGranted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
