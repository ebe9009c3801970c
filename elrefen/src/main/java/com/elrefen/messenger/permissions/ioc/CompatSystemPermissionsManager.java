/*
 * Checks and requests runtime permissions through the AndroidX compat helpers. Grant checks use
 * the Context given at construction. Requests go through a caller's Activity or Fragment and use
 * the request code's index. askForNotGrantedPermissionsOnly filters out granted permissions first,
 * and requests are skipped when the host activity is unusable.
 */
package com.elrefen.messenger.permissions.ioc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.permissions.SystemPermissionRequestCode;
import com.elrefen.messenger.permissions.SystemPermissionsManager;

import java.util.ArrayList;

public class CompatSystemPermissionsManager implements SystemPermissionsManager {

  private static final String TAG = "CompatSystemPermissionsManager";

  public final Context context;

  public CompatSystemPermissionsManager(Context context) {
    this.context = context;
  }

  @Override public void askForNotGrantedPermissionsOnly(Activity activity, String[] permissions,
      SystemPermissionRequestCode requestCode) {
    // Example: for [A, B] with only A granted, this list ends as [B], and only B is requested.
    ArrayList<String> notGranted = new ArrayList<>();
    for (String permission : permissions) {
      if (!hasPermission(permission)) {
        notGranted.add(permission);
      }
    }
    // Also taken for an empty input array. The ALREADY_GRANTED index goes straight to the
    // activity's callback with empty arrays; an activity without the callback hears nothing.
    if (notGranted.isEmpty()) {
      SystemPermissionRequestCode alreadyGranted = SystemPermissionRequestCode.ALREADY_GRANTED;
      if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
            .onRequestPermissionsResult(alreadyGranted.getIndex(), new String[0], new int[0]);
      }
    } else {
      askForPermissions(activity, notGranted.toArray(new String[notGranted.size()]), requestCode);
    }
  }

  @Override
  public void askForPermissions(Activity activity, String[] permissions,
      SystemPermissionRequestCode requestCode) {
    // A finishing or destroyed activity gets no request, and so no result callback either.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      ActivityCompat.requestPermissions(activity, permissions, requestCode.getIndex());
    }
  }

  /**
   * A failing check is logged and counted as not granted, so callers see false.
   */
  @Override public boolean hasPermission(String permission) {
    boolean granted = false;
    try {
      granted = ContextCompat.checkSelfPermission(context, permission) ==
          PackageManager.PERMISSION_GRANTED;
    } catch (Exception exception) {
      Logger.e(TAG, exception.getMessage(), exception);
    }
    return granted;
  }

  /**
   * Returns at the first missing permission; an empty array counts as all granted.
   */
  @Override public boolean hasPermissions(String[] permissions) {
    for (String permission : permissions) {
      if (!hasPermission(permission)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void askForPermissions(Fragment fragment, String[] permissions,
      SystemPermissionRequestCode requestCode) {
    Activity activity = fragment.getActivity();
    // A fragment with no activity, or one whose activity is finishing or destroyed, gets no
    // request.
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
      fragment.requestPermissions(permissions, requestCode.getIndex());
    }
  }

  /**
   * Only PERMISSION_DENIED fails. An empty array, as sent on the ALREADY_GRANTED path, yields
   * true.
   */
  @Override public boolean areAllPermissionsGranted(int[] grantResults) {
    for (int result : grantResults) {
      if (result == PackageManager.PERMISSION_DENIED) {
        return false;
      }
    }
    return true;
  }
}
