package OKL;

import android.Manifest;
import android.content.Context;

/** A PermissionsChecker that tells whether either location permission is held. */
public class LocationPermissions extends PermissionsChecker {

    public LocationPermissions(Context context) {
        super(context);
    }

    public boolean isGranted() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
